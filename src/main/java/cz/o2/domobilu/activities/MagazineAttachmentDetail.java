/*
 * Hosts a magazine attachment fragment in a single pane, passing it the launch extras. Going a
 * level up returns to the parent magazine's detail when a parent is known, and to the magazine
 * section otherwise.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.fragments.MagazineAttachmentFragment;

public class MagazineAttachmentDetail extends WithDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		initActionBar(Section.READING);
	}
	
	@Override
	protected void prepareView() {
		setContentView(R.layout.single_pane);
		contentFragment = new MagazineAttachmentFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}

	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.magazines;
	}
	
	@Override
	public void goLevelUp() {
		Intent intent;
		// Expects the launch intent to carry extras. A missing parentId reads as 0 and leads to
		// the section; for example, parentId 12 reopens MagazineDetail with itemId 12.
		if(getIntent().getExtras().getInt("parentId")>0) {
			intent = new Intent(application, MagazineDetail.class);
			intent.putExtra("itemId", getIntent().getExtras().getInt("parentId"));
		} else { 
			intent = new Intent(application, MagazineSection.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
