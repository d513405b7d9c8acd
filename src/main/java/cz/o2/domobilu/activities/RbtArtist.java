/*
 * Artist screen for Rbt items. It places an RbtArtistFragment, given the intent extras as its
 * arguments, in the content frame, and sends Up either to a detail screen or to the section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.fragments.RbtArtistFragment;

public class RbtArtist extends ArtistActivity<Rbt> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initActionBar(Section.MUSIC);

		contentFragment = new RbtArtistFragment();
		// The extras are passed on unchanged, so the fragment reads the same keys that started
		// this activity.
		contentFragment.setArguments(getIntent().getExtras());
		fragmentManager.beginTransaction().replace(R.id.content_fragment, contentFragment).commit();
	}

	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.rbt;
	}

	@Override
	public void goLevelUp() {
		Intent level;
		// In single pane with a non-zero itemId, Up opens RbtDetail for that item. In multipane,
		// or when itemId is 0, it opens RbtSection. itemId is sent in both cases.
		if (!application.useMultipane() && (itemId != 0)) {
			level = new Intent(application, RbtDetail.class);
		} else {
			level = new Intent(application, RbtSection.class);
		}

		level.putExtra("itemId", itemId);
		level.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(level);
    }
}
