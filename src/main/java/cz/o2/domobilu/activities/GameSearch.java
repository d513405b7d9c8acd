/*
 * Game search screen. It sets the localized games title and the games action-bar section. It then
 * shows a game search fragment that receives the intent's extras. Up navigation goes straight to
 * the games section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.GameSearchFragment;

/**
 * Activity with search form and results for games
 */
public class GameSearch extends SearchActivity<Game> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so this title replaces any title set there.
		setTitle(R.string.games); // localized title for games section
		
		initActionBar(Section.GAMES);

		contentFragment = new GameSearchFragment();				
		// The extras are handed unchanged to the fragment.
		contentFragment.setArguments(getIntent().getExtras());		
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.games;
	}
	
	@Override
	public void goLevelUp() { // to game section
		// Up does not go back to any previous result or category, only to the section's default
		// state.
		Intent intent = new Intent(application, GameSection.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);						
	}	
}
