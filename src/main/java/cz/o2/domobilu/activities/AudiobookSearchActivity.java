/*
 * Search screen for audiobooks. createIntent stores the query under the "query" extra.
 * createListingFragment supplies the audiobook listing fragment, and loadItems answers that
 * fragment's load requests by sending a search through the injected AudiobooksApi. The api field
 * is filled during the super.onCreate chain by the Hilt base class's context listener, so it is
 * set before this class's onCreate body runs.
 */
package cz.o2.domobilu.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cz.o2.active.activities.ItemLoader;
import cz.o2.active.api.responses.AudiobooksListingResponse;
import cz.o2.active.entities.ItemType;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.AudiobookListingFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.api.AudiobooksApi;
import cz.o2.domobilu.api.ItemApi;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class AudiobookSearchActivity extends Hilt_AudiobookSearchActivity implements ItemLoader {

    @Inject AudiobooksApi audiobooksApi;

    public static Intent createIntent(Context context, String query) {
        Intent intent = new Intent(context, AudiobookSearchActivity.class);
        // The query is stored as given; a null query is put in the extras as null.
        intent.putExtra("query", query);
        return intent;
    }

    @NonNull
    @Override
    public final String getScreenName() {
        // The screen name is the AUDIOBOOK type's analytics code, lowercased.
        return ItemType.AUDIOBOOK.getAnalyticsCode().toLowerCase();
    }

    @Override
    public final AbstractListingFragment createListingFragment() {
        // Arguments go to newInstance as given: no first value, the localized all-authors filter
        // label, -2 and 0. Their meaning is defined by AudiobookListingFragment.
        return AudiobookListingFragment.Companion.newInstance(null, getString(R.string.filters_all_authors), -2, 0);
    }

    @Override
    public final void loadItems(ItemType type, int id, String artist, int page, int count) {
        final ItemApi api = audiobooksApi;
        Uri.Builder builder = new Uri.Builder();
        // The builder starts empty. appendEncodedPath adds "audiobooks/search" without re-encoding
        // its slash, so the path stays relative for searchItems to complete.
        builder.appendEncodedPath("audiobooks/search");
        // The search text comes from the inherited query field; only page and count are taken from
        // this call.
        api.searchItems(builder, AudiobooksListingResponse.class, query, page, count);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // The title is a fixed string resource and does not show the query.
        setTitle(R.string.audiobooks_title);
    }
}
