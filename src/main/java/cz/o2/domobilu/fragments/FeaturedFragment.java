/*
 * Drives a screen made of an auto-advancing banner pager and a fixed number of featured boxes,
 * each a pager of items of one type. Subclasses give the screen, the box count and each type's
 * 1-based box index. prepareBanners and prepareFeaturedBoxes must run before any fill method,
 * because the fill methods use the views those two look up. AsyncReadFeatured shows stored data
 * and then starts AsyncLoadFeatured, which fetches from the server and refills only when the
 * content changed. The last banners and featured data stay in fields, so a configuration change
 * can look up the views again and refill them.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.GameSection;
import cz.o2.domobilu.activities.MagazineSection;
import cz.o2.domobilu.activities.MmsSection;
import cz.o2.domobilu.activities.Mp3Section;
import cz.o2.domobilu.activities.RbtSection;
import cz.o2.domobilu.activities.RealtoneSection;
import cz.o2.domobilu.activities.SoundSection;
import cz.o2.domobilu.activities.WallpaperSection;
import cz.o2.domobilu.adapters.BannerPagerAdapter;
import cz.o2.domobilu.adapters.FeaturedPagerAdapter;
import cz.o2.domobilu.api.FeaturedApi;
import cz.o2.domobilu.entities.Banner;
import cz.o2.domobilu.entities.Featured;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.models.FeaturedModel;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

abstract public class FeaturedFragment extends BaseFragment {

    private ViewPager vpBanners;
    /**
     * Advances the banners every 5 seconds while the fragment is started and the banner pager is
     * idle.
     */
    private PagerMovementHandler pagerMovementHandler = new PagerMovementHandler();

    private LinearLayout[] featuredLayouts;
    private ViewPager[] pagers;
    private CirclePageIndicator[] indicators;
    /**
     * Indexed by Item.Type.toInt(), like the two button arrays below.
     */
    private final PagerAdapter[] adapters = new PagerAdapter[Item.Type
            .getCount() + 1];

    /**
     * When a button exists for a type, that type's box header is hidden, and the button takes over
     * the header's role.
     */
    public Button[] menuButtonsForType = new Button[Item.Type.getCount() + 1];
    /**
     * Buttons restyled as open or closed depending on whether their type's box has items.
     */
    public Button[] menuButtonsForBox = new Button[Item.Type.getCount() + 1];

    /**
     * True when the last fillFeatured showed at least one box. It decides whether a failed or
     * empty server load hides every box.
     */
    private boolean hasFeatured;

    private ArrayList<Banner> banners;
    private Featured featured;

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        if (banners != null) {
            // Keeps the shown banner across the rebuild; fillBanners alone would jump to the
            // middle position.
            int position = vpBanners.getCurrentItem();
            prepareBanners(fragmentView);
            fillBanners(banners);
            vpBanners.setCurrentItem(position);
        }

        if (featured != null) {
            prepareFeaturedBoxes(fragmentView);
            fillFeatured(featured, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        pagerMovementHandler.enabled = true;
        pagerMovementHandler.moveLater();
    }

    @Override
    public void onStop() {
        super.onStop();
        pagerMovementHandler.enabled = false;
    }

    protected abstract Model.Screen getScreen();

    /**
     * Banner height keeps a 16:7 ratio per shown banner. For example, width 720 with banners_shown
     * 2 gives 720 / 2 / 16 * 7 = 157.5, which rounds to 158.
     */
    protected void prepareBanners(View fragmentView) {
        vpBanners = (ViewPager) fragmentView.findViewById(R.id.banners);

        int bannerHeight = Math
                .round(application.getDisplay().getWidth()
                        * (1.0f / activity.getResources().getInteger(
                                R.integer.banners_shown)) / 16.0f * 7.0f);
        vpBanners.getLayoutParams().height = bannerHeight;

        vpBanners
                .setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Vertical scrolling of the screen is blocked while a banner is dragged,
                        // and auto-advance runs only while the pager is idle.
                        application
                                .setAllowedVerticalScrolling(state != ViewPager.SCROLL_STATE_DRAGGING);
                        pagerMovementHandler.enabled = (state == ViewPager.SCROLL_STATE_IDLE);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Any page change, whether manual or automatic, restarts the 5-second
                        // timer. That keeps the cycle going, since handleMessage does not
                        // reschedule itself.
                        pagerMovementHandler.moveLater();
                    }
                });
    }

    private class PagerMovementHandler extends Handler {
        public boolean enabled = true;

        @Override
        public void handleMessage(Message msg) {
            if (enabled) {
                if (banners != null) {
                    BannerPagerAdapter bannerPagerAdapter = (BannerPagerAdapter) vpBanners
                            .getAdapter();
                    // Wraps to 0 once the next position would pass count - banners_shown. For
                    // example, with 10 pages and 2 shown, position 8 moves to 9, which is more
                    // than 8, so the pager goes to 0. Only forward moves are animated, so the wrap
                    // jumps at once.
                    int newPosition = vpBanners.getCurrentItem() + 1;
                    if (newPosition > bannerPagerAdapter.getCount()
                            - activity.getResources().getInteger(
                                    R.integer.banners_shown))
                        newPosition = 0;
                    vpBanners.setCurrentItem(newPosition, newPosition > vpBanners.getCurrentItem());
                }
            }
        }

        public void moveLater() {
            if (banners != null) {
                // Drops any pending tick first, so at most one advance is ever queued.
                removeMessages(0);
                sendMessageDelayed(obtainMessage(0), 5000);
            }
        }
    }

    public class AsyncReadFeatured extends
            ParallelAsyncTask<Void, Void, Void> {

        private Featured loadedFeatured = null;
        private ArrayList<Banner> loadedBanners = null;

        @Override
        protected Void doInBackground(Void... v) {
            try {
                FeaturedModel model = new FeaturedModel(application);
                loadedFeatured = model.getFeatured(getScreen());
                loadedBanners = model.getBanners(getScreen());
            } catch (Exception e) {
                Log.error(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Results are dropped if the fragment was detached while the read ran.
            if (!attached)
                return;

            fillBanners(loadedBanners);
            fillFeatured(loadedFeatured, true);

            // Starts the server load only after stored data is shown, so the server result can
            // replace it.
            new AsyncLoadFeatured().executeParallel();
        }
    }

    /**
     * Asks the server for the screen's featured items and banners, returning the data through
     * AtomicReference out-parameters, along with a flag saying nothing changed.
     */
    protected class AsyncLoadFeatured extends
            ParallelAsyncTask<Void, Void, Boolean> {

        private Featured loadedFeatured = null;
        private ArrayList<Banner> loadedBanners = null;
        private boolean notModiefied;

        @Override
        protected Boolean doInBackground(Void... v) {

            AtomicReference<Featured> loadedFeaturedRef = new AtomicReference<Featured>(
                    loadedFeatured);
            AtomicReference<ArrayList<Banner>> loadedBannersRef = new AtomicReference<ArrayList<Banner>>(
                    loadedBanners);
            AtomicReference<Boolean> notModiefiedRef = new AtomicReference<Boolean>(
                    notModiefied);

            FeaturedApi featuredApi = new FeaturedApi(application);

            Boolean result = featuredApi.loadLoadFeatured(getScreen(),
                    loadedFeaturedRef, loadedBannersRef, notModiefiedRef);

            loadedFeatured = loadedFeaturedRef.get();
            loadedBanners = loadedBannersRef.get();
            notModiefied = notModiefiedRef.get();

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!attached)
                return;

            // This branch runs on a failure, or when nothing is shown and the server sent changed
            // but empty featured data. The toast appears only on a real failure. Boxes are hidden
            // only if none had content, which also removes the loading box.
            if (!result || (!hasFeatured && !notModiefied && loadedFeatured == null)) {
                if (!result)
                    Tools.showConnectionErrorToast();

                if (!hasFeatured) {
                    for (int i = 0; i < getBoxCount(); i++) {
                        featuredLayouts[i].setVisibility(View.GONE);
                    }
                }

            } else {
                // Not-modified results leave the stored data on screen. Null featured data
                // refreshes only the banners and keeps the current boxes.
                if (!notModiefied) {
                    fillBanners(loadedBanners);
                    if (loadedFeatured != null)
                        fillFeatured(loadedFeatured, false);
                }

            }
        }
    }

    /**
     * Null or empty banners hide the pager and clear the field, so the timer and configuration
     * changes skip banners. Otherwise the pager starts at the middle of the adapter's count.
     */
    protected void fillBanners(ArrayList<Banner> banners) {
        this.banners = banners;

        if (banners != null && !banners.isEmpty()) {
            vpBanners.setAdapter(new BannerPagerAdapter(activity, banners));
            vpBanners.setCurrentItem(vpBanners.getAdapter().getCount()/2, false);
            vpBanners.setVisibility(View.VISIBLE);
            pagerMovementHandler.moveLater();
        } else {
            vpBanners.setVisibility(View.GONE);
            this.banners = null;
        }
    }

    public void prepareFeaturedBoxes(View fragmentView) {
        featuredLayouts = new LinearLayout[getBoxCount()];
        pagers = new ViewPager[getBoxCount()];
        indicators = new CirclePageIndicator[getBoxCount()];

        Resources res = getResources();

        for (int i = 0; i < getBoxCount(); i++) {
            // Box layouts are found by resource name "featured1" to "featuredN", so the layout
            // must define each one, with a pager and an indicator inside.
            int boxId = res.getIdentifier("id/featured" + (i + 1), null,
                    activity.getPackageName());
            featuredLayouts[i] = (LinearLayout) fragmentView.findViewById(boxId);
            featuredLayouts[i].setVisibility(View.GONE);
            pagers[i] = (ViewPager) featuredLayouts[i].findViewById(R.id.pager);
            indicators[i] = (CirclePageIndicator) featuredLayouts[i]
                    .findViewById(R.id.indicator);
            indicators[i].setFillColor(res.getColor(R.color.pager_fill));
            indicators[i].setPageColor(res.getColor(R.color.pager_page));
            indicators[i].setStrokeWidth(0);
            indicators[i].setSnap(true);
            indicators[i]
                    .setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                            application
                                    .setAllowedVerticalScrolling(state != ViewPager.SCROLL_STATE_DRAGGING);
                        }
                    });
        }
    }

    abstract protected int getBoxCount();

    /**
     * Hides every box and marks every type button closed, then shows a box for each non-empty
     * list. The padding is set after the background because setting a background can replace the
     * view's padding.
     */
    private void fillFeatured(Featured featured, boolean loadingOnEmpty) {
        this.featured = featured;

        for (int i = 0; i < getBoxCount(); i++) {
            featuredLayouts[i].setVisibility(View.GONE);
        }

        for (int i = 0; i < Item.Type.getCount(); i++) {
            if (menuButtonsForBox[i] != null) {
                menuButtonsForBox[i]
                        .setBackgroundResource(R.drawable.featured_closed_header_background);
                menuButtonsForBox[i]
                        .setPadding(Tools.dpToPx(12), 0, Tools.dpToPx(12), 0);
            }
        }
        hasFeatured = false;

        if (featured != null) {
            if (featured.getGames() != null && !featured.getGames().isEmpty()) {
                fillFeaturedBox(Item.Type.GAME, R.string.games,
                        featured.getGames());
                hasFeatured = true;
            }

            if (featured.getMp3() != null && !featured.getMp3().isEmpty()) {
                fillFeaturedBox(Item.Type.MP3, R.string.mp3, featured.getMp3());
                hasFeatured = true;
            }

            if (featured.getRealtones() != null
                    && !featured.getRealtones().isEmpty()) {
                fillFeaturedBox(Item.Type.REALTONE, R.string.realtones,
                        featured.getRealtones());
                hasFeatured = true;
            }

            if (featured.getSounds() != null
                    && !featured.getSounds().isEmpty()) {
                fillFeaturedBox(Item.Type.SOUND, R.string.sounds,
                        featured.getSounds());
                hasFeatured = true;
            }

            if (featured.getRbt() != null && !featured.getRbt().isEmpty()) {
                fillFeaturedBox(Item.Type.RBT, R.string.rbt, featured.getRbt());
                hasFeatured = true;
            }

            if (featured.getWallpapers() != null
                    && !featured.getWallpapers().isEmpty()) {
                fillFeaturedBox(Item.Type.WALLPAPER, R.string.wallpapers,
                        featured.getWallpapers());
                hasFeatured = true;
            }

            if (featured.getMms() != null && !featured.getMms().isEmpty()) {
                fillFeaturedBox(Item.Type.MMS, R.string.mms, featured.getMms());
                hasFeatured = true;
            }

            if (featured.getReading() != null
                    && !featured.getReading().isEmpty()) {
                fillFeaturedBox(Item.Type.MAGAZINE, R.string.magazines,
                        featured.getReading());
                hasFeatured = true;
            }

            // Stored data with nothing to show leaves the first box visible with its spinner until
            // the server load fills or hides the boxes.
            if (!hasFeatured && loadingOnEmpty) {
                featuredLayouts[0].setVisibility(View.VISIBLE);
                featuredLayouts[0].findViewById(R.id.loading).setVisibility(
                        View.VISIBLE);
            }

        }
    }

    abstract protected int getBoxIndex(Item.Type type);

    /**
     * getBoxIndex is 1-based: index 2 fills featuredLayouts[1]. Out-of-range indexes are logged,
     * and no box is filled for that type.
     */
    protected <T extends ItemInterface> void fillFeaturedBox(Item.Type type,
            int titleId, ArrayList<T> items) {
        int number = getBoxIndex(type);
        if (number < 1 || number > getBoxCount()) {
            Log.error("Invalid number of featured block: " + number
                    + ", type: " + type.toString());
        } else {
            number--;
            featuredLayouts[number].findViewById(R.id.loading).setVisibility(
                    View.GONE);
            prepareFeaturedHeader(featuredLayouts[number], getText(titleId),
                    type);

            int i = type.toInt();
            adapters[i] = new FeaturedPagerAdapter<T>(activity, items);
            pagers[number].setAdapter(adapters[i]);

            indicators[number].setViewPager(pagers[number]);
            // Page dots appear only when there are at least two pages.
            indicators[number].setVisibility(adapters[i].getCount() >= 2 ? View.VISIBLE
                    : View.GONE);

            featuredLayouts[number].setVisibility(View.VISIBLE);

            if (menuButtonsForBox[type.toInt()] != null) {
                menuButtonsForBox[type.toInt()]
                        .setBackgroundResource(R.drawable.featured_header_background);
                menuButtonsForBox[type.toInt()]
                        .setPadding(Tools.dpToPx(12), 0, Tools.dpToPx(12), 0);
            }
        }
    }

    /**
     * The header is hidden when a menu button stands in for this type; otherwise a click opens the
     * section screen that matches the type.
     */
    protected void prepareFeaturedHeader(LinearLayout layout,
            CharSequence title, final Item.Type type) {

        Button header = (Button) layout.findViewById(R.id.header);

        if (menuButtonsForType[type.toInt()] != null) {
            header.setVisibility(View.GONE);
        } else {
            header.setText(title);
            header.setVisibility(View.VISIBLE);

            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;

                    switch (type) {
                    case GAME:
                        intent = new Intent(application, GameSection.class);
                        break;

                    case MP3:
                        intent = new Intent(application, Mp3Section.class);
                        break;

                    case RBT:
                        intent = new Intent(application, RbtSection.class);
                        break;

                    case REALTONE:
                        intent = new Intent(application, RealtoneSection.class);
                        break;

                    case SOUND:
                        intent = new Intent(application, SoundSection.class);
                        break;

                    case WALLPAPER:
                        intent = new Intent(application, WallpaperSection.class);
                        break;

                    case MMS:
                        intent = new Intent(application, MmsSection.class);
                        break;

                    case MAGAZINE:
                        intent = new Intent(application, MagazineSection.class);
                        break;

                    default:
                        Log.error("Unknown type in prepareFeaturedHeader");
                        break;
                    }

                    if (intent != null)
                        startActivity(intent);

                }
            });
        }
    }

}
