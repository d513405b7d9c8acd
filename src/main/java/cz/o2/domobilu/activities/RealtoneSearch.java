/*
 * Shows realtone search results in one content fragment built from the launching extras, titled
 * with the realtones string, and returns to RealtoneSection on up.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.fragments.RealtoneSearchFragment;

public class RealtoneSearch extends SearchActivity<Realtone> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.MUSIC);
		setTitle(R.string.realtones);
		contentFragment = new RealtoneSearchFragment();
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
		// CLEAR_TOP finishes the activities above an existing RealtoneSection in the task, so this
		// search is not left on the back stack beneath it.
		Intent intent = new Intent(application, RealtoneSection.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
