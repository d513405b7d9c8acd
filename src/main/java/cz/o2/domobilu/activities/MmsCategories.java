/*
 * Picture-message (MMS) variant of the category browser: it fills the content pane with an MMS
 * categories fragment and walks back up the category tree to the MMS section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.MmsCategoriesFragment;

public class MmsCategories extends Categories {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.PICTURES);
		
		contentFragment = new MmsCategoriesFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	public Item.Type getItemType() {
		return Item.Type.MMS;
	}
	
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.mms;
	}

	@Override
	public void goLevelUp() {
		Intent intent;
		// Inside a category, this reopens the browser on its parent; for example, categoryId 8
		// with parentId 1 relaunches with categoryId 1. At the top level it goes to the MMS
		// section.
		if(categoryId>0) {
			intent = new Intent(application, MmsCategories.class);
			intent.putExtra("categoryId", parentId);
		} else {
			intent = new Intent(this, MmsSection.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
