/*
 * Game detail screen. It marks the action bar as the games section and fills the single-pane
 * layout with a detail fragment that receives the intent's extras. Up navigation returns to the
 * games section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.GameDetailFragment;

/**
 * Activity with detailed information about game
 */
public class GameDetail extends WithDetailActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		// onCreate itself neither sets the layout nor adds the fragment; those steps live in
		// prepareView.
		super.onCreate(savedInstanceState);

		initActionBar(Section.GAMES);
	}
	
	
	/**
	 * Prepare fragment for detailed view of the item while keep reference to it
	 */
	@Override
	protected void prepareView() {
		setContentView(R.layout.single_pane);
						
		// The fragment is stored in contentFragment so the rest of the activity can reach it.
		contentFragment = new GameDetailFragment();				
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}	
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.games;
	}
	
	@Override
	public void goLevelUp() { // to games listing
		// The item id is not forwarded, so the section opens in its default state.
		Intent intent = new Intent(application, GameSection.class);					
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);		
	}
}
