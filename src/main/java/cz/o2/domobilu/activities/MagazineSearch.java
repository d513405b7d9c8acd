/*
 * Hosts the magazine search fragment with the launch extras as arguments; going a level up returns
 * to the magazine section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.fragments.MagazineSearchFragment;

public class MagazineSearch extends SearchActivity<Magazine> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.READING);
		// Sets the magazines title after the action bar is initialised.
		setTitle(R.string.magazines);
		
		contentFragment = new MagazineSearchFragment();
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
		// CLEAR_TOP reuses an existing section in the task rather than stacking another.
		Intent intent = new Intent(application, MagazineSection.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
