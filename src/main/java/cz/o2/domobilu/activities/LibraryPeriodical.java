/*
 * Hosts a single LibraryPeriodical fragment that receives the launch intent's extras as its
 * arguments, and navigates back to the library when going a level up.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.LibraryPeriodicalFragment;

public class LibraryPeriodical extends WithDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.READING);
	}
	
	@Override
	protected void prepareView() {
		setContentView(R.layout.single_pane);
		contentFragment = new LibraryPeriodicalFragment();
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
		Intent intent = new Intent(application, Library.class);
		// Library.prepareView hands its intent extras to the tabs fragment, so this value reaches
		// TabsFragment as an argument.
		intent.putExtra("tabId", 1);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
