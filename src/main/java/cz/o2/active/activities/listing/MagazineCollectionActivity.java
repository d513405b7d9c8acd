/*
 * Collection screen for magazines that runs in one of two modes chosen by the inherited group
 * value: 0 lists a category and 10 lists periodicals. The mode decides the listing fragment
 * arguments, the title, and which magazines API call loads items. For a category with no title,
 * onTitleMissing requests the category list, and the CategorySuccessEvent handler swaps in the
 * loaded category, sets the title and starts loading. In periodical mode the first item of a list
 * event supplies the periodical title.
 */
package cz.o2.active.activities.listing;

import android.net.Uri;
import android.os.BaseBundle;
import android.view.Menu;

import androidx.annotation.NonNull;

import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Magazine;
import cz.o2.active.entities.Periodical;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.MagazineListingFragment;
import cz.o2.domobilu.api.CollectionApi;
import cz.o2.domobilu.api.ItemApi;
import cz.o2.domobilu.api.MagazinesApi;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@AndroidEntryPoint
public class MagazineCollectionActivity extends Hilt_MagazineCollectionActivity {
    /**
     * Group value for the category mode, the only mode in which onTitleMissing and the category
     * event act.
     */
    public static final int DEFAULT_GROUP;
    @Inject
    MagazinesApi magazinesApi;

    static {
        DEFAULT_GROUP = 0;
    }

    @Override
    @NonNull
    public final String getScreenName() {
        return ItemType.MAGAZINE.getAnalyticsCode().toLowerCase();
    }

    @Override
    public final AbstractListingFragment createListingFragment(String parentCategory) {
        // Any group other than 10 builds the fragment with group 0, so the fragment never sees
        // other group numbers.
        if (this.group != 10) {
            return MagazineListingFragment.Companion.newInstance(parentCategory, null, 0, 0);
        }
        MagazineListingFragment fragment = MagazineListingFragment.Companion.newInstance(parentCategory, null, 10, 0);
        BaseBundle bundle = fragment.getArguments();
        // getArguments can be null, so SHOW_TITLE is only set when the fragment carries an
        // argument bundle.
        if (bundle != null) {
            bundle.putBoolean("SHOW_TITLE", true);
        }
        return fragment;
    }

    @Override
    public final CollectionApi getCollectionApi() {
        return this.magazinesApi;
    }

    @Override
    public final CharSequence getTitleText() {
        return this.group == 10 ? getString(2132083348) : this.title;
    }

    @Override
    public final void onTitleMissing() {
        if (this.group == 0 && this.collection.getTitle() == null) {
            this.magazinesApi.loadCategoriesList(new Uri.Builder().appendEncodedPath("magazines/categories"), this.collection.getId());
        }
    }

    @Override
    public final void loadItems(ItemType itemType, int newGroup, String parentCategory, int page, int pageSize) {
        // The activity's own group picks the call: with group 10, page 2 becomes
        // loadPeriodicals(2, pageSize, parentCategory); anything else goes to the superclass.
        if (this.group != 10) {
            super.loadItems(itemType, newGroup, parentCategory, page, pageSize);
        } else {
            this.magazinesApi.loadPeriodicals(page, pageSize, parentCategory);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(2131755043, menu);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.ItemListSuccessEvent<Magazine> event) {
        Periodical periodical;
        if (this.collection.getTitle() == null && event.matches(ItemType.MAGAZINE, this.group, this.collection.getId())) {
            Timber.i(event.toString());
            // An empty list has no first item to take the periodical title from, and get(0) would
            // throw.
            if (event.items.size() == 0) {
                return;
            }
            Magazine firstItem = event.items.get(0);
            if (this.group == 10 && (periodical = firstItem.getPeriodical()) != null) {
                setActionBarTitles(periodical.getTitle(), getTitleText());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.CategorySuccessEvent event) {
        if (this.group == 0 && event.matchesCategory(ItemType.MAGAZINE, this.collection.getId())) {
            Timber.i(event.toString());
            // The loaded category replaces the collection, so later getTitle and getId calls read
            // the fetched data.
            this.collection = event.category;
            setActionBarTitles(this.collection.getTitle(), null);
            if (!this.loaded) {
                loadContent();
            }
        }
    }
}
