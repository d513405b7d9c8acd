/*
 * Screen for the pictures section in a single-pane layout, hosting a PicturesFragment in the
 * content frame. It adds the section menu and picks the help page and the screen that Up returns
 * to.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.PicturesFragment;

public class Pictures extends WithDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_pane);

		initActionBar(Section.PICTURES);

		contentFragment = new PicturesFragment();
		// replace swaps out any fragment the manager restored into the content frame, so each
		// onCreate ends with a new PicturesFragment.
		fragmentManager.beginTransaction().replace(R.id.content_fragment, contentFragment).commit();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.section, menu);

		return super.onCreateOptionsMenu(menu);
	}

	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.personal;
	}

	@Override
	public void goLevelUp() {
		// Up goes to Home and reuses an instance already in the task through
		// FLAG_ACTIVITY_CLEAR_TOP.
		Intent level = new Intent(application, Home.class);
		level.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(level);
    }

}
