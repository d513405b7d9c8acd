/*
 * Shows one sound's detail in a single-pane layout, with the fragment built from the launching
 * extras, and returns to SoundSection on up.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.SoundDetailFragment;

public class SoundDetail extends WithDetailActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.MUSIC);
	}

	@Override
	protected void prepareView() {
		// Layout and fragment are set here in prepareView, not in onCreate, and this screen takes
		// the single-pane layout whether or not the app runs multipane.
		setContentView(R.layout.single_pane);
		contentFragment = new SoundDetailFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}

	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.sounds;
	}

	@Override
	public void goLevelUp() {
		Intent intent = new Intent(application, SoundSection.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
