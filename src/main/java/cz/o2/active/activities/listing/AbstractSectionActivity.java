/*
 * Base screen for a section shown as tabbed pages. onCreate restores the current tab from the
 * "openAtTab" extra or from saved state, builds a ViewPager whose SectionPagerAdapter calls back
 * into this activity, and links the pager to the tab layout. Scrolling the pager updates
 * currentTab and asks the newly selected page's fragment to refresh its background, and
 * isBackgroundVisible answers true only for that tab. Featured categories that arrive on the event
 * bus are kept per item type in a static cache shared by all instances. The pager is refreshed
 * only when their ids, compared by featured order, differ from the ones already held.
 */
package cz.o2.active.activities.listing;

import app.background.BackgroundSupplier;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import cz.o2.active.R;
import cz.o2.active.activities.BackgroundProvider;
import cz.o2.active.activities.BackgroundViewProvider;
import cz.o2.active.activities.BasementActivity;
import cz.o2.active.activities.CategoryIntentFactory;
import cz.o2.active.activities.ItemApiProvider;
import cz.o2.active.activities.ItemLoader;
import cz.o2.active.adapters.pager.SectionPagerAdapter;
import cz.o2.active.entities.Category;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.ItemType;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.SectionFragmentFactory;
import cz.o2.active.widget.RecycledViewPoolProvider;
import cz.o2.active.widget.ViewFader;
import cz.o2.domobilu.activities.HomeSearchActivity;
import cz.o2.domobilu.api.ItemApi;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class AbstractSectionActivity<T extends Item> extends BasementActivity implements SectionFragmentFactory,
        ItemLoader, BackgroundViewProvider, ItemApiProvider<T>, CategoryIntentFactory, RecycledViewPoolProvider {

    /**
     * The outer key is the item type code and the inner key the featured order. It is static, so a
     * new instance starts from the last list received for its type.
     */
    public static final SparseArray<SparseArray<Category>> categoryCache = new SparseArray<>();
    @Nullable
    public ViewPager viewPager;

    @Nullable
    public TabLayout tabLayout;

    public Toolbar toolbar;
    @Nullable
    public AppBarLayout appBarLayout;

    /**
     * Follows the app bar's offset; it is registered in onCreate and unregistered in onDestroy so
     * the bar does not keep hold of a destroyed activity.
     */
    public final ViewFader viewFader = new ViewFader((kotlin.jvm.functions.Function0) new BackgroundSupplier(10, this));

    public View contentView;
    /**
     * A single pool, handed to the pages through getRecycledViewPool, so item views can be reused
     * across the section's lists.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();


    /**
     * Featured categories keyed by featured order; null until the cache or a
     * CategoriesSuccessEvent supplies them.
     */
    public SparseArray<Category> categories;

    /**
     * Index of the page treated as current; it is 1 when no "openAtTab" extra is given.
     */
    public int currentTab = 1;

    @Override
    public final void setBottomPadding(boolean hideContainer) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.bottomMargin = hideContainer ? getResources().getDimensionPixelSize(R.dimen.fixed_bar_height) : 0;
        contentView.setLayoutParams(params);
    }

    public int getLayoutId() {
        return R.layout.activity_section;
    }

    /**
     * Logs each extra with its class, then takes the tab to open, falling back to 1.
     */
    public final void readIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                Timber.d("%s %s (%s)", key, "" + value, value != null ? value.getClass().getName() : "null");
            }
        }

        currentTab = intent.getIntExtra("openAtTab", 1);
    }

    @Override
    public final boolean hasBackgroundView() {
        return false;
    }

    @Override
    public final RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    @Override
    public final void loadItems(ItemType itemType, int group, String categoryId, int page, int pageSize) {
        getItemApi().loadItems(page, pageSize, categoryId);
    }

    @Override
    public final boolean isBackgroundVisible(int pageCode) {
        // Only the page matching currentTab shows the background; for example, pageCode 2 gives
        // true only while tab 2 is current.
        return pageCode == currentTab;
    }

    @Override
    public final View getBackgroundView() {
        return contentView;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts from the cached list for this item type, if any, so pages can be shown before a
        // new answer comes in.
        categories = categoryCache.get(getItemApi().itemType.toInt());
        if (savedInstanceState == null) {
            readIntentExtras(getIntent());
        } else {
            // Saved state takes priority over the intent, so recreation returns to the tab that
            // was open.
            currentTab = savedInstanceState.getInt("mCurrentTab");
        }

        setContentView(getLayoutId());
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        appBarLayout = findViewById(R.id.app_bar_layout);
        toolbar = findViewById(R.id.toolbar);
        contentView = findViewById(R.id.coordinator);
        setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Keeps every page alive once it has been created, so scrolling back does not rebuild
        // fragments and lose their lists.
        viewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        SectionPagerAdapter sectionPagerAdapter = new SectionPagerAdapter(getSupportFragmentManager());
        sectionPagerAdapter.activity = this;
        sectionPagerAdapter.sectionActivity = this;
        viewPager.setAdapter(sectionPagerAdapter);
        // Jumps without animation, so no pages in between are scrolled through.
        viewPager.setCurrentItem(currentTab, false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Past the halfway point the next page counts as the current one.
                int selected = positionOffset >= 0.5 ? position + 1 : position;
                // Work happens only when the selected tab changes, so repeated scroll callbacks
                // within one page do nothing. For example, position = 2 with positionOffset = 0.6 selects 3.
                if (selected != currentTab) {
                    currentTab = selected;

                    SectionPagerAdapter adapter = (SectionPagerAdapter) viewPager.getAdapter();
                    // Fragments are looked up by page index; a page that is not a
                    // BackgroundProvider, or has no fragment yet, is skipped.
                    Fragment fragment = adapter.fragments.get(selected);
                    if (fragment instanceof BackgroundProvider) {
                        ((BackgroundProvider) fragment).updateBackground(true);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Done after the adapter is set, so the tab layout takes its tabs from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);

        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(viewFader);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(viewFader);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.CategoriesSuccessEvent event) {
        // Every item type's events share the bus, so events for other types are ignored.
        if (event.itemTypeCode != getItemApi().itemType.toInt()) {
            return;
        }

        SparseArray<Category> featuredCategories = new SparseArray<>();
        // Starts true only when there is an earlier list to compare with; any id mismatch or a
        // different count then clears it.
        boolean sameIds = categories != null;
        for (Category category : event.categories) {
            int featuredOrder = category.getFeaturedOrder();

            // Only categories with a non-zero featured order are kept, and two with the same order
            // keep only the later one. With cached orders {1, 2} and new orders {1, 2, 3}, every
            // shared id can match, but the size check still marks the list as changed.
            if (featuredOrder != 0) {
                featuredCategories.put(featuredOrder, category);
                Category cachedCategory = sameIds ? categories.get(featuredOrder) : null;
                if (sameIds && (cachedCategory == null || !category.getId().equals(cachedCategory.getId()))) {
                    sameIds = false;
                }
            }
        }

        if (sameIds && featuredCategories.size() != categories.size()) {
            sameIds = false;
        }

        if (!sameIds) {
            categories = featuredCategories;
            // Writes to the shared cache so that later instances for this item type start from
            // this list.
            categoryCache.put(getItemApi().itemType.toInt(), categories);

            if (viewPager.getAdapter() != null) {
                // A cached answer arrives while the pager adds its first pages (the category page
                // loads in onStart): the pager hears of the change once that transaction is done.
                viewPager.post(viewPager.getAdapter()::notifyDataSetChanged);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An existing instance only moves the pager to the requested tab; setIntent makes later
        // getIntent calls see the new extras.
        readIntentExtras(intent);
        viewPager.setCurrentItem(currentTab, false);
        setIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // Opens search preset to this section's item type; every other menu item goes to the base
        // handler.
        if (item.getItemId() == R.id.action_search) {
            ItemType itemType = getItemApi().itemType;
            Intent intent = new Intent(this, HomeSearchActivity.class);
            intent.putExtra("defaultItemType", itemType);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Subclasses build the listing page for one category from its index and id.
     */
    public abstract AbstractListingFragment createListingFragment(final int categoryIndex, @NonNull final String categoryId);

    @Override
    public final void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mCurrentTab", currentTab);
    }
}
