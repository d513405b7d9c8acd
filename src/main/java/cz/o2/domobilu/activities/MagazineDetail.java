package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.MagazineDetailFragment;

/**
 * Hosts a magazine detail fragment built from the launch extras. Going a level up returns to
 * wherever the detail was opened from, as recorded in those extras: a library periodical, a
 * bundle, or otherwise the magazine section.
 */
public class MagazineDetail extends WithDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.READING);
	}
	
	@Override
	protected void prepareView() {
		setContentView(R.layout.single_pane);
		contentFragment = new MagazineDetailFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.magazines;
	}
	
	@Override
	public void goLevelUp() {
		Intent intent;
		// Extras are checked in a fixed order, and a missing key reads as 0. With fromLibraryId 4
		// and fromBundleId 9, the library periodical 4 wins.
		if(getIntent().getExtras().getInt("fromLibraryId")>0) {
			intent = new Intent(application, LibraryPeriodical.class);
			intent.putExtra("periodicalId", getIntent().getExtras().getInt("fromLibraryId"));
		} else if (getIntent().getExtras().getInt("fromBundleId")>0) {
			intent = new Intent(application, BundleDetail.class);
			intent.putExtra("itemId", getIntent().getExtras().getInt("fromBundleId"));
		} else {
			intent = new Intent(application, MagazineSection.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
