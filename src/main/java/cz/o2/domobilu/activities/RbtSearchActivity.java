/*
 * Search screen for RBT items. The query arrives as the "query" intent extra, an
 * RbtListingFragment shows the results, and the fragment asks this activity for each page through
 * loadItems. That call goes to the injected RbtApi with the search path, the current query and the
 * paging values.
 */
package cz.o2.domobilu.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cz.o2.active.activities.ItemLoader;
import cz.o2.active.api.responses.RbtListingResponse;
import cz.o2.active.clean.domain.repository.help.model.HelpPage;
import cz.o2.active.entities.ItemType;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.RbtListingFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.api.RbtApi;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class RbtSearchActivity extends Hilt_RbtSearchActivity implements ItemLoader {

    @Inject
    RbtApi rbtApi;

    /**
     * The "query" key must match the extra that SearchActivity.applyQueryIntent reads, or the
     * screen opens without a query.
     */
    public static Intent newIntent(final Context context, final String query) {
        final Intent intent = new Intent(context, RbtSearchActivity.class);
        intent.putExtra("query", query);
        return intent;
    }

    @NonNull
    @Override
    public final String getScreenName() {
        // The analytics code of the RBT item type, lowercased, so screen tracking uses the same
        // code in lower case.
        return ItemType.RBT.getAnalyticsCode().toLowerCase();
    }

    @Override
    public final HelpPage.Code getHelpCode() {
        return HelpPage.Code.RBT;
    }

    @Override
    public final AbstractListingFragment createListingFragment() {
        return RbtListingFragment.newInstance(null, getString(R.string.rbt_search_introduction), -2, 0);
    }

    @Override
    public final void loadItems(final ItemType itemType, final int limit, final String collectionId, final int offset, final int itemsPerPage) {
        final Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("rbt/search");
        rbtApi.searchItems(builder, RbtListingResponse.class, query, offset, itemsPerPage);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The toolbar setup and the title come after super.onCreate, so they run once the base
        // activity has finished its own creation steps.
        super.onCreate(savedInstanceState);
        setupToolbar();
        setTitle(R.string.activity_rbt_search_title);
    }

}
