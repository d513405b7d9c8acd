/*
 * Shows the detail screen for one game as a DetailFragment specialisation. readItem loads the Game
 * for the inherited itemId from GamesModel, and fillLayout fills the inflated game_detail layout
 * with icon, title, subtitle, a screenshots pager, a Wi-Fi notice and the description.
 * startCategoryActivity and getDetailIntent build the Intents that lead to a game listing or back
 * to this detail. The inherited application object supplies shared services: image loading, the
 * clubs, the multipane flag and the vertical-scroll switch.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.GameDetail;
import cz.o2.domobilu.activities.GameListing;
import cz.o2.domobilu.activities.GameSection;
import cz.o2.domobilu.activities.Help;
import cz.o2.domobilu.adapters.ScreenshotsPagerAdapter;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.models.GamesModel;

public class GameDetailFragment extends DetailFragment<Game> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.game_detail, container, false);
        return fragmentView;
    }

    @Override
    public Game readItem() {
        GamesModel model = new GamesModel(application);
        return model.getGame(itemId);
    }

    @Override
    public void startCategoryActivity(int categoryId) {
        // Category ids of zero or below are ignored, so no listing is opened for them.
        if (categoryId > 0) {
            Intent intent = new Intent(application, GameListing.class);
            intent.putExtra("categoryId", categoryId);
            // CLEAR_TOP makes an existing GameListing in the task come to the front, closing the
            // activities stacked above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void fillLayout() {
        // The base class fills its part first, then the game-specific views are filled below.
        super.fillLayout();

        // The item is null until readItem has produced a game, and views are only touched while
        // the fragment is attached.
        if (item != null && attached) {
            ImageView icon = (ImageView) fragmentView.findViewById(R.id.icon);
            // Starts an asynchronous fetch of the icon URL into the view, passing the game's
            // default icon along with it.
            application.getAsyncImageHelper().fetchImage(item.getIcon(), icon, item.getDefaultIcon(false));
            TextView title = (TextView) fragmentView.findViewById(R.id.title);
            TextView subtitle = (TextView) fragmentView.findViewById(R.id.subtitle);
            title.setText(item.getTitle());
            subtitle.setText(item.getSubtitle());

            ViewGroup screenshots = (ViewGroup) fragmentView.findViewById(R.id.screenshots);
            // A null or empty image list hides the whole screenshots block, pager and indicator
            // together.
            if (item.getImages() != null && !item.getImages().isEmpty()) {
                ScreenshotsPagerAdapter adapter = new ScreenshotsPagerAdapter(activity, item.getId(), item.getImages(), true);
                ViewPager screenshotsPager = (ViewPager) screenshots.findViewById(R.id.pager);
                screenshotsPager.setAdapter(adapter);

                Resources res = getResources();
                CirclePageIndicator screenshotsIndicator = (CirclePageIndicator) screenshots.findViewById(R.id.indicator);
                screenshotsIndicator.setFillColor(res.getColor(R.color.pager_light_fill));
                screenshotsIndicator.setPageColor(res.getColor(R.color.pager_light_page));
                // With a zero stroke and snap on, the indicator draws filled dots and jumps to the
                // new page once a swipe settles, instead of sliding during it.
                screenshotsIndicator.setStrokeWidth(0);
                screenshotsIndicator.setSnap(true);
                screenshotsIndicator.setViewPager(screenshotsPager);
                // The listener is set on the indicator because setViewPager makes the indicator
                // the pager's page-change listener, so it passes these events on.
                screenshotsIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // While the user drags the pager sideways, vertical scrolling is turned
                        // off app-wide; any other state (idle or settling) turns it back on.
                        application.setAllowedVerticalScrolling(state != ViewPager.SCROLL_STATE_DRAGGING);
                    }
                });
                screenshots.setVisibility(View.VISIBLE);
            } else {
                screenshots.setVisibility(View.GONE);
            }

            View panel = fragmentView.findViewById(R.id.needs_wifi_info);
            panel.setVisibility(item.needsWifi() ? View.VISIBLE : View.GONE);

            // The help button's listener is only attached when the Wi-Fi panel is visible.
            if (item.needsWifi()) {
                panel.findViewById(R.id.help_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(application, Help.class);
                        // The enum goes in as a Serializable extra; HelpFragment reads it back
                        // with getSerializable under the same key.
                        intent.putExtra("pageCode", HelpPage.PageCode.hdInfo);
                        startActivity(intent);
                    }
                });
            }

            TextView description = (TextView) fragmentView.findViewById(R.id.description);
            description.setText(item.getDescription());
        }
    }

    @Override
    public Club getClub() {
        return application.getClubs().getGamesClub();
    }

    @Override
    public Item.Type getItemType() {
        return Item.Type.GAME;
    }

    @Override
    protected Intent getDetailIntent() {
        Intent intent = new Intent(application, GameDetail.class);
        // SINGLE_TOP reuses a GameDetail already at the top of the stack, which then gets this
        // Intent as a new one instead of a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("itemId", itemId);

        // In multipane mode only the target class changes to GameSection; the flag and itemId
        // extra set above are kept.
        if (application.useMultipane()) {
            intent.setClass(application, GameSection.class);
        }
        return intent;
    }
}
