/*
 * Games category list. It sets the games action-bar section and shows a game categories fragment
 * built from the launching intent's extras. Up navigation goes to Home in multipane. Otherwise it
 * goes to the parent category list, or to the games section when already at the root.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.GameCategoriesFragment;

/**
 * Activity with categories list for games
 */
public class GameCategories extends Categories {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initActionBar(Section.GAMES);

		contentFragment = new GameCategoriesFragment();				
		// The fragment receives the same extras as the activity, including "categoryId".
		contentFragment.setArguments(getIntent().getExtras());		
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}

	@Override
	public Item.Type getItemType() {
		return Item.Type.GAME;
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.games;
	}	
	
	@Override
	public void goLevelUp() {
		Intent intent;
		
		// Multipane ignores the category depth and always returns to Home.
		if (application.useMultipane())
			intent = new Intent(application, Home.class);
		else if (categoryId > 0) {
			intent = new Intent(this, GameCategories.class); // to parent categories list
			// For example, category 12 with parent 3 reopens this list for category 3. A parent of
			// 0 reopens the root list.
			intent.putExtra("categoryId", parentId);
		}
		else {
			intent = new Intent(this, GameSection.class); // to games listing (root)
		}
					
		// CLEAR_TOP reuses an existing instance of the target activity in the back stack instead
		// of stacking a new copy on top of it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);					
	}
}
