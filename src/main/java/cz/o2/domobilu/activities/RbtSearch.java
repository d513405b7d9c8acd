/*
 * Search screen for Rbt items. It sets the MUSIC section and the title, hosts an RbtSearchFragment
 * built from the intent extras, and sends Up to RbtSection.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.fragments.RbtSearchFragment;

public class RbtSearch extends SearchActivity<Rbt> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initActionBar(Section.MUSIC);
		setTitle(R.string.rbt);

		contentFragment = new RbtSearchFragment();
		// The extras are passed on unchanged as fragment arguments, so the fragment reads the same
		// keys that started this activity.
		contentFragment.setArguments(getIntent().getExtras());
		fragmentManager.beginTransaction().replace(R.id.content_fragment, contentFragment).commit();
	}

	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.rbt;
	}

	@Override
	public void goLevelUp() {
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing RbtSection instance instead of stacking a
		// new one.
		Intent level = new Intent(application, RbtSection.class);
		level.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(level);
    }
}
