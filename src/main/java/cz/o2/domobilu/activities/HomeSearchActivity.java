/*
 * Hosts a HomeSearchFragment and feeds it search text, typed in the action bar or delivered by a
 * search intent. onCreate restores the last query and adds the fragment once; while foreign mode
 * is on, the fragment is limited to RBT items. The SearchView listener and onNewIntent both trim
 * the text, store it in query and call the fragment's search. onSaveInstanceState keeps query so
 * that onCreateOptionsMenu can put it back after recreation.
 */
package cz.o2.domobilu.activities;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;

import cz.o2.active.entities.ItemType;
import cz.o2.domobilu.R;
import cz.o2.domobilu.fragments.home.HomeSearchFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint
public class HomeSearchActivity extends Hilt_HomeSearchActivity {
	
	/**
	 * Assigned in onCreate, either from the container or newly created. The query handlers skip
	 * the search while it is null.
	 */
	public HomeSearchFragment homeSearchFragment;
	
	public static final int selectedIndex = 0;
	/**
	 * Last trimmed search text. It is null until the user types or a search intent arrives, and it
	 * survives recreation.
	 */
	public String query;
	
	@Inject
	ForeignModeRepository foreignModeRepository;
	
	
	@NonNull
	@Override
	public final String getScreenName()
	{
		return "homepage";
	}
	
	// =============================================================================================
	// Activity lifecycle
	// =============================================================================================
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		setupActionBar();
		
		// Null when the intent lacks this extra. It is passed to the fragment unchanged under
		// item_type.
		ItemType defaultItemType = (ItemType) getIntent().getSerializableExtra("defaultItemType");
		
		// Restore state
		if (savedInstanceState != null) {
			query = savedInstanceState.getString("query");
		}
		
		// After recreation the fragment manager has already restored the fragment, so it is reused
		// rather than added a second time.
		homeSearchFragment = (HomeSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (homeSearchFragment == null) {
			List<ItemType> allowedItemTypes = null;
			boolean enabled = foreignModeRepository.getForeignModeState().getValue();
			// In foreign mode only RBT items are allowed
			if(enabled) {
				allowedItemTypes = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(ItemType.RBT)));
			}
			
			homeSearchFragment = new HomeSearchFragment();

			Bundle arguments = new Bundle();
			arguments.putSerializable("item_type", defaultItemType);
			
			// Stays null when foreign mode is off. With foreign mode on, allowedItemTypes is [RBT]
			// and this becomes a one-element array holding ItemType.RBT.toInt().
			int[] itemTypeIds = null;
			
			if(allowedItemTypes != null) {
				itemTypeIds = new int[allowedItemTypes.size()];
				for (int i = 0; i < allowedItemTypes.size(); i++) {
					itemTypeIds[i] = allowedItemTypes.get(i).toInt();
				}
			}
			
			arguments.putIntArray("allowed_item_types", itemTypeIds);
			homeSearchFragment.setArguments(arguments);

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment_container, homeSearchFragment, null);
			transaction.commit();
		}
	}
	
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		getMenuInflater().inflate(R.menu.actionbar_search, menu);
		
		// Get the SearchView and set the searchable configuration
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchableInfo searchInfo = searchManager.getSearchableInfo(getComponentName());
		SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();
		
		// Lets the expanded search field take the full action bar width.
		searchView.setMaxWidth(Integer.MAX_VALUE);
		searchView.setSearchableInfo(searchInfo);
		searchView.setIconifiedByDefault(false);
		
		// Restores the saved text without submitting it. The listener is attached only afterwards,
		// so this restore does not call onQueryTextChange.
		searchView.setQuery(query, false);
		
		// Forward query changes to the fragment
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) { return false; }
			
			
			@Override
			public boolean onQueryTextChange(String newText) {
				if (homeSearchFragment != null) {
					// Text is trimmed before searching, so "  rbt " searches for "rbt". A null
					// text stays null.
					query = newText != null ? newText.trim() : null;
					
					homeSearchFragment.search(query);
				}
				return true;
			}
		});
		
		// Focus the search field when there is no query yet
		if (query == null)
			searchView.requestFocus();
		
		return true;
	}
	
	
	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Intents with any other action are ignored. A missing query extra is passed on to search
		// as null.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String q = intent.getStringExtra(SearchManager.QUERY);
			
			if (homeSearchFragment != null) {
				query = q != null ? q.trim() : null;
				
				homeSearchFragment.search(query);
			}
		}
	}
	
	
	@Override
	public final void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Read back in onCreate and shown again by onCreateOptionsMenu.
		outState.putString("query", query);
	}
	
}
