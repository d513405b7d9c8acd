/*
 * Top-level screen. It marks the action bar as the home section, sets the app name as the title
 * and shows the home fragment. It also adds home-specific menu entries. Its help page code is
 * main. Up navigation does nothing here, because other screens' goLevelUp methods lead back to
 * this one.
 */
package cz.o2.domobilu.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.HomeFragment;

/**
 * Application activity containing access shortcuts to common and popular items
 */
public class Home extends WithDetailActivity {
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// This layout must be set before the fragment transaction, because that transaction
		// targets R.id.content_fragment.
		setContentView(R.layout.single_pane);
        
		initActionBar(Section.HOME);

		// set title
		setTitle(R.string.app_name);		
		
		// create content fragment
		contentFragment = new HomeFragment();
		// Unlike the other screens, the fragment gets no arguments from the intent.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	/**
	 * Inflate Home-specific options menu
	 */
	@Override
	    public boolean onCreateOptionsMenu(Menu menu) {    	
	        // The inflated home menu is added before the base class contributes its own entries.
	        getSupportMenuInflater().inflate(R.menu.home, menu);
	        return super.onCreateOptionsMenu(menu);
	    }
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.main;
	}
	
	/**
	 * Left empty because Home is the top of the up chain.
	 */
	@Override
	public void goLevelUp() {
		// nothing to do
	}
}
