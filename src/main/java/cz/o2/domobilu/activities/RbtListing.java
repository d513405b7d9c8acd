/*
 * Listing screen for Rbt items. It hosts an RbtListingFragment built from the intent extras, adds
 * the section menu, and sends Up to the categories screen at the right level.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.RbtListingFragment;

public class RbtListing extends WithDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_pane);

		initActionBar(Section.MUSIC);

		contentFragment = new RbtListingFragment();
		contentFragment.setArguments(getIntent().getExtras());
		fragmentManager.beginTransaction().replace(R.id.content_fragment, contentFragment).commit();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.section, menu);

		return super.onCreateOptionsMenu(menu);
	}

	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.rbt;
	}

	@Override
	public void goLevelUp() {
		Intent level;
		// The category ids live in the fragment, so contentFragment must be an RbtListingFragment
		// here. Both branches open RbtCategories with type RBT, and a positive categoryId also
		// passes parentId, so Up goes one category level higher.
		if (((RbtListingFragment)contentFragment).categoryId > 0) {
			level = new Intent(application, RbtCategories.class);
			level.putExtra("type", Item.Type.RBT);
			level.putExtra("categoryId", ((RbtListingFragment)contentFragment).parentId);
		} else {
			level = new Intent(application, RbtCategories.class);
			level.putExtra("type", Item.Type.RBT);
		}

		level.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(level);
    }

}
