/*
 * Games section screen. The content pane always holds a games listing fragment that receives the
 * intent's extras. In multipane a games categories fragment is added to the left pane in the same
 * transaction. Game-specific fragment factories are provided for the base class. A pending detail
 * is opened as a separate GameDetail activity.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.CategoriesFragment;
import cz.o2.domobilu.fragments.GameCategoriesFragment;
import cz.o2.domobilu.fragments.GameListingFragment;
import cz.o2.domobilu.fragments.ItemsListingFragment;

/**
 * Activity with categories listing, items listing and items detail for games section
 */
public class GameSection extends SectionActivity<Game> {
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		initActionBar(Section.GAMES);
		
		contentFragment = new GameListingFragment();				
		contentFragment.setArguments(getIntent().getExtras());		
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// In single pane leftFragment is not set here, so it keeps whatever value it had before.
		if (application.useMultipane()) {
			leftFragment = new GameCategoriesFragment();
			ft.replace(R.id.left_fragment, leftFragment);
		}
		// Both replacements are committed together, so the two panes appear in one step.
		ft.replace(R.id.content_fragment, contentFragment).commit();		
	}
	
	@Override
	public void goLevelUp() {								
		Intent intent;
		
		// All four conditions must hold: multipane, a left fragment that is a
		// GameCategoriesFragment, and a non-zero selected category. Otherwise the screen goes to
		// Home. The instanceof check also rejects null.
		if (application.useMultipane() && leftFragment != null && leftFragment instanceof GameCategoriesFragment && ((GameCategoriesFragment)leftFragment).categoryId != 0) { // categories if a category is selected and working in multipane
			intent = new Intent(application, Categories.class);
		}
		else {
			intent = new Intent(application, Home.class); // to new home 
		}			
									
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);							
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.games;
	}

	@Override
	protected ItemsListingFragment createListingFragment() {
		// Returns a new instance on each call.
		return new GameListingFragment();
	}

	@Override
	protected CategoriesFragment createCategoriesFragment() {
		// Returns a new instance on each call.
		return new GameCategoriesFragment();
	}

	@Override
	protected void handlePendingDetail(Bundle extras) {
		// All given extras are copied into the detail intent, so GameDetail and its fragment get
		// the same item data.
		Intent intent = new Intent(this, GameDetail.class);
		intent.putExtras(extras);
		startActivity(intent);			
	}	
}
