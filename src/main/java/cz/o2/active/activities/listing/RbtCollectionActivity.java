/*
 * Collection screen for RBT items with two modes taken from the inherited group: 0 lists a
 * category and 1 lists an author's items. The group selects the fragment, the title and the RbtApi
 * call used for each page. A category without a title is fetched via onTitleMissing and filled in
 * by the CategorySuccessEvent handler, while in author mode the first loaded item names the
 * author. An RbtPanelSetup made in onCreate is registered for profile and deletion broadcasts
 * between onStart and onStop.
 */
package cz.o2.active.activities.listing;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;

import cz.o2.active.activities.RbtPanelSetup;
import cz.o2.active.api.responses.RbtListingResponse;
import cz.o2.active.clean.extension.ContextKt;
import cz.o2.active.entities.Author;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Rbt;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.RbtListingFragment;
import cz.o2.domobilu.api.CollectionApi;
import cz.o2.domobilu.api.ItemApi;
import cz.o2.domobilu.api.RbtApi;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@AndroidEntryPoint
public class RbtCollectionActivity extends Hilt_RbtCollectionActivity {
    public static final int DEFAULT_GROUP;
    /**
     * Created in onCreate and dereferenced in onStart and onStop, which rely on onCreate having
     * run first.
     */
    public RbtPanelSetup panelSetup;
    @Inject
    RbtApi rbtApi;

    static {
        DEFAULT_GROUP = 0;
    }

    @Override
    @NonNull
    public final String getScreenName() {
        return ItemType.RBT.getAnalyticsCode().toLowerCase();
    }

    @Override
    public final AbstractListingFragment createListingFragment(String parentCategory) {
        // The current group goes to the fragment as is, so author mode builds a fragment with
        // group 1.
        return RbtListingFragment.newInstance(parentCategory, null, this.group, 0);
    }

    @Override
    public final CollectionApi getCollectionApi() {
        return this.rbtApi;
    }

    @Override
    public final int getLayoutId() {
        return 2131623981;
    }

    @Override
    public final CharSequence getTitleText() {
        return this.group == 1 ? getString(2132082768) : this.title;
    }

    @Override
    public final void onTitleMissing() {
        if (this.group == 0 && this.collection.getTitle() == null) {
            this.rbtApi.loadCategoriesList(new Uri.Builder().appendEncodedPath("rbt/categories"), this.collection.getId());
        }
    }

    @Override
    public final void loadItems(ItemType itemType, int newGroup, String parentCategory, int page, int pageSize) {
        // Unlike getTitleText, this branches on the newGroup argument: for example, newGroup 1
        // with page 3 requests rbt/authors for parentCategory, parsed as RbtListingResponse, page
        // 3.
        if (newGroup != 1) {
            this.rbtApi.loadItems(page, pageSize, parentCategory);
        } else {
            this.rbtApi.loadAuthorItems(new Uri.Builder().appendEncodedPath("rbt/authors"), RbtListingResponse.class, parentCategory, page, pageSize);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RbtPanelSetup rbtPanelSetup = this.panelSetup;
        // A fresh instance creates the panel; if one already exists, it is only set up again
        // against this activity.
        if (rbtPanelSetup == null) {
            this.panelSetup = new RbtPanelSetup(this, this.userManager);
        } else {
            rbtPanelSetup.setupPanel(this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(2131755043, menu);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.ItemListSuccessEvent<Rbt> event) {
        Author author;
        if (this.collection.getTitle() == null && event.matches(ItemType.RBT, this.group, this.collection.getId())) {
            Timber.i(event.toString());
            if (event.items.size() == 0) {
                return;
            }
            Rbt firstItem = event.items.get(0);
            // The author is looked up with the collection id, so only the author matching this
            // collection titles the bar; getTitleText supplies the second title argument.
            if (this.group == 1 && (author = firstItem.getAuthor(this.collection.getId())) != null) {
                setActionBarTitles(author.getTitle(), getTitleText());
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cz.o2.active.PROFILE_UPDATE");
        filter.addAction("cz.o2.active.RBT_DELETE");
        // The receiver is active only while the activity is started. updatePanel then covers profile
        // or deletion changes missed while stopped.
        ContextKt.getLocalBroadcastManagerInstance(this).registerReceiver(this.panelSetup.receiver, filter);
        this.panelSetup.updatePanel();
    }

    @Override
    public final void onStop() {
        try {
            ContextKt.getLocalBroadcastManagerInstance(this).unregisterReceiver(this.panelSetup.receiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.CategorySuccessEvent event) {
        // Only category mode asks for the category, so other groups ignore this event; the loaded
        // category replaces the collection before loading starts.
        if (this.group == 0 && event.matchesCategory(ItemType.RBT, this.collection.getId())) {
            Timber.i(event.toString());
            this.collection = event.category;
            setActionBarTitles(this.collection.getTitle(), null);
            // Content loads here only if it has not loaded yet, so a late category reply does not
            // restart the listing.
            if (!this.loaded) {
                loadContent();
            }
        }
    }
}
