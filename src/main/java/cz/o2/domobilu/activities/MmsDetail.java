/*
 * Hosts an MMS detail fragment built from the launch extras in a single pane. Going a level up
 * always returns to the MMS section, reusing an existing one in the task.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.MmsDetailFragment;

public class MmsDetail extends WithDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.PICTURES);
	}
	
	@Override
	protected void prepareView() {
		setContentView(R.layout.single_pane);
		contentFragment = new MmsDetailFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.mms;
	}
	
	@Override
	public void goLevelUp() {
		Intent intent = new Intent(application, MmsSection.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
