/*
 * Detail screen for one Rbt item. The layout and an RbtDetailFragment built from the intent extras
 * are set up in prepareView rather than in onCreate, and Up goes to RbtSection.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.RbtDetailFragment;

public class RbtDetail extends WithDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initActionBar(Section.MUSIC);
	}

	@Override
	protected void prepareView() {
		// The layout must be set before the transaction, because the fragment goes into
		// R.id.content_fragment from that layout.
		setContentView(R.layout.single_pane);

		contentFragment = new RbtDetailFragment();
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
