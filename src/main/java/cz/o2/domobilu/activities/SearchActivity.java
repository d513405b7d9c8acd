/*
 * Base class for search screens that hosts one listing fragment in result_content_frame and keeps
 * the current query in a public field. The query comes from the "query" intent extra on creation
 * and again on each new intent, and a new query clears the old results and requests the first page
 * through the fragment's item loader. The toolbar SearchView is tied to this activity's searchable
 * configuration and shows the current query. Subclasses supply the fragment through
 * createListingFragment and usually serve as its item loader.
 */
package cz.o2.domobilu.activities;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;

import cz.o2.active.adapters.listing.ListingAdapter;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.domobilu.R;

public abstract class SearchActivity extends BaseActivity {

    public AbstractListingFragment listingFragment;
    public String query;

    /**
     * Non-empty queries are trimmed, so "  cats " becomes "cats". A whitespace-only query trims to
     * "", which then counts as empty and triggers no reload.
     */
    public final void applyQueryIntent(final Intent intent) {
        query = intent.getStringExtra("query");
        if (!TextUtils.isEmpty(query)) {
            query = query.trim();
        }
        // When called from onCreate the field is still null on a new instance, so no load happens
        // there; the reload path runs only for intents that arrive once the fragment is set.
        if (!TextUtils.isEmpty(query) && listingFragment != null) {
            // Drop the previous results and load the first page for the new query
            final ListingAdapter adapter = listingFragment.adapter;
            if (adapter != null) {
                adapter.sortedItems.clear();
            }
            final int itemsPerPage = listingFragment.itemsPerPage;
            listingFragment.adapter.showProgress();
            // Offset 0 restarts paging at the first page. The fragment's collectionType is passed
            // in the second slot, which implementations receive as their limit argument.
            listingFragment.itemLoader.loadItems(listingFragment.itemType, listingFragment.collectionType,
                    listingFragment.collectionId, 0, itemsPerPage);
        }
    }

    public abstract AbstractListingFragment createListingFragment();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_object_list_with_title_layout);
        applyQueryIntent(getIntent());
        // Covers both a missing extra and an empty or whitespace-only one, since applyQueryIntent
        // leaves the latter as "".
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(application, R.string.no_query, Toast.LENGTH_SHORT).show();
        }
        // After a configuration change the fragment manager restores the fragment in the frame, so
        // it is looked up first and a new one is created and committed only when none exists.
        listingFragment = (AbstractListingFragment) getSupportFragmentManager().findFragmentById(R.id.result_content_frame);
        if (listingFragment == null) {
            listingFragment = createListingFragment();
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.result_content_frame, listingFragment, null);
            transaction.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
        final SearchView searchView = (SearchView) menu.findItem(R.id.menu_item_search).getActionView();
        // Integer.MAX_VALUE lifts the default width cap so the expanded search field can fill the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setSearchableInfo(searchableInfo);
        // Passing false only shows the current query in the field and does not submit it again.
        searchView.setQuery(query, false);
        searchView.setIconifiedByDefault(false);
        return true;
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        applyQueryIntent(intent);
        // Only a missing extra shows the toast here; an empty or whitespace-only query passes
        // silently and just skips the reload.
        if (query == null) {
            Toast.makeText(application, R.string.no_query, Toast.LENGTH_SHORT).show();
        }
    }

}
