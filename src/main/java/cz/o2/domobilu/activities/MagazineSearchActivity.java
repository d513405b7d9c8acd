/*
 * Search screen for magazines that acts as an ItemLoader, sending paged search requests through
 * the injected MagazinesApi. createIntent carries the search text in the query extra, and
 * createListingFragment supplies the listing shown under the any-category label. onCreate only
 * sets up the action bar and title on top of the inherited set-up.
 */
package cz.o2.domobilu.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cz.o2.active.activities.ItemLoader;
import cz.o2.active.api.responses.MagazinesListingResponse;
import cz.o2.active.entities.ItemType;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.MagazineListingFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.api.ItemApi;
import cz.o2.domobilu.api.MagazinesApi;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class MagazineSearchActivity extends Hilt_MagazineSearchActivity implements ItemLoader {
	
	// =============================================================================================
	// Instance retrieving
	// =============================================================================================
	
	public static Intent createIntent(Context context, String query) {
		// The search text travels in the "query" extra.
		Intent intent = new Intent(context, MagazineSearchActivity.class);
		intent.putExtra("query", query);
		
		return intent;
	}
	
	// =============================================================================================
	// Class fields
	// =============================================================================================
	
	/** Magazine API data source. */
	@Inject
	MagazinesApi magazinesApi;
	
	
	@NonNull
	@Override
	public final String getScreenName() {
		// The screen name is the magazine analytics code in lower case.
		return ItemType.MAGAZINE.getAnalyticsCode().toLowerCase();
	}
	
	// =============================================================================================
	// Creation
	// =============================================================================================
	
	@Override
	public final AbstractListingFragment createListingFragment() {
		// The listing always starts under the any-category label. Its other arguments are the same
		// for every search.
		return MagazineListingFragment.Companion.newInstance(null,
				getString(R.string.any_category), -2, 0);
	}
	
	
	// =============================================================================================
	// API methods
	// =============================================================================================
	
	@Override
	public final void loadItems(ItemType itemType, int categoryId, String itemQuery, int startId, int pageSize) {
		// Requests pageSize results starting at startId from the magazines API. The results are
		// parsed as MagazinesListingResponse, and the search text comes from the query field.
		ItemApi api = magazinesApi;
		Uri.Builder builder = new Uri.Builder();
		// appendEncodedPath adds the path as given, without escaping, so its slash stays a path
		// separator.
		builder.appendEncodedPath("magazines/search");
		api.searchItems(builder, MagazinesListingResponse.class, query, startId, pageSize);
	}
	
	// =============================================================================================
	// Activity lifecycle
	// =============================================================================================
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		setTitle(R.string.magazine_search_title);
	}
}
