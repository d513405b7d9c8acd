/*
 * Shows a realtone artist page in one content fragment built from the launching extras, and
 * chooses where the up action leads.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.fragments.RealtoneArtistFragment;

public class RealtoneArtist extends ArtistActivity<Realtone> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.MUSIC);
		contentFragment = new RealtoneArtistFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.realtones;
	}

	@Override
	public void goLevelUp() {
		Intent intent;
		// Multipane mode, or no item (itemId 0), returns to RealtoneSection; otherwise the
		// realtone's detail opens. The itemId extra goes along either way, and
		// SectionActivity.onStart reads a positive itemId from its intent in multipane mode and
		// opens that detail.
		if (application.useMultipane() || itemId == 0) {
			intent = new Intent(application, RealtoneSection.class);
		} else {
			intent = new Intent(application, RealtoneDetail.class);
		}
		intent.putExtra("itemId", itemId);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
