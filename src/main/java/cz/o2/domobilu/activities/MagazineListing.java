/*
 * Shows a magazine listing in a single pane with a menu entry that opens the library. Going a
 * level up returns to magazine categories, one level above the listing's category when it has one.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.MagazineListingFragment;

public class MagazineListing extends WithDetailActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and fragment are set up here in onCreate rather than in a prepareView
		// override.
		setContentView(R.layout.single_pane);
		initActionBar(Section.READING);
		
		contentFragment = new MagazineListingFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.magazines_section, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.library: {
				Intent intent = new Intent(application, Library.class);
				// Started without CLEAR_TOP, so the library is stacked on top of this listing.
				startActivity(intent);
				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.magazines;
	}
	
	@Override
	public void goLevelUp() {
		Intent intent;
		// The cast requires the content fragment to stay a MagazineListingFragment, which holds
		// for MagazinePeriodical because it keeps this onCreate. With categoryId 5 and parentId 2,
		// categories open at category 2.
		if(((MagazineListingFragment) contentFragment).categoryId>0) {
			intent = new Intent(application, MagazineCategories.class);
			intent.putExtra("type", Item.Type.MAGAZINE);
			intent.putExtra("categoryId", ((MagazineListingFragment) contentFragment).parentId);
		} else {
			intent = new Intent(application, MagazineCategories.class);
			intent.putExtra("type", Item.Type.MAGAZINE);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
