package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.HelpFragment;

/**
 * Activity with help text content
 */
public class Help extends BaseActivity {

	private HelpPage.PageCode pageCode; // help page content code - null when the page is given by its id 
	private int pageId; // help page
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_pane);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(getResources().getDrawable(R.drawable.ic_help)); // do not use homelogo in help
		
		handleIntent(getIntent());	
		
		contentFragment = new HelpFragment();				
		// The fragment reads the raw extras itself, not the normalized pageId and pageCode.
		contentFragment.setArguments(getIntent().getExtras());		
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();						
	}
	
	private void handleIntent(Intent intent) {
		pageId = intent.getIntExtra("pageId", 0);
		
		// A positive pageId takes precedence. pageCode then stays null and any pageCode extra is
		// ignored.
		if (pageId <= 0) {
			pageId = 0; // zero means not recognized
			pageCode = (HelpPage.PageCode)intent.getSerializableExtra("pageCode");
			if (pageCode == null) // no page code given
				pageCode = HelpPage.PageCode.main;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {    	
        getSupportMenuInflater().inflate(R.menu.help, menu);
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return null;
	}
	
	@Override
	public void goLevelUp() {
		Intent intent;
		
		// Only the main page leads home. Any other page, including one opened by pageId with a
		// null pageCode, leads to the main help page.
		if (pageCode == HelpPage.PageCode.main)
			intent = new Intent(application, Home.class); // to home
		else {
			intent = new Intent(application, Help.class); // again go to start help page 
			intent.putExtra("pageCode", HelpPage.PageCode.main);
		}
					
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);					
	}
}
