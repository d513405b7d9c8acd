/*
 * Games listing screen. It shows a listing fragment built from the intent's extras and adds the
 * section menu. Up navigation reads the fragment's current category and parent ids. It then opens
 * the game category list either at that parent or at the root.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.GameListingFragment;

/**
 * Activity with listing of games
 */
public class GameListing extends WithDetailActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_pane);		
		
		initActionBar(Section.GAMES);
				
		contentFragment = new GameListingFragment();				
		// Passing the extras lets the fragment work out which category it lists.
		contentFragment.setArguments(getIntent().getExtras());		
		
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();	
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {    	
        getSupportMenuInflater().inflate(R.menu.section, menu);
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.games;
	}
	
	@Override
	public void goLevelUp() {
		Intent intent;
		
		// The ids come from the fragment, not from the intent, so goLevelUp only works once
		// contentFragment is a GameListingFragment. For example, a listing of category 12 whose
		// parent is 3 opens GameCategories with categoryId 3.
		if (((GameListingFragment)contentFragment).categoryId > 0) { // to game categories for parent only if current category id is set
			intent = new Intent(application, GameCategories.class);
			intent.putExtra("type", Item.Type.GAME);			
			intent.putExtra("categoryId", ((GameListingFragment)contentFragment).parentId);
		}
		else {
			// Without a "categoryId" extra, Categories reads 0 and shows the root list with the
			// default title.
			intent = new Intent(application, GameCategories.class); // to root game categories
			intent.putExtra("type", Item.Type.GAME);
		}
					
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);						
	}
}
