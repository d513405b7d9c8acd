/*
 * Magazine variant of the category browser: it fills the content pane with a magazine categories
 * fragment and walks back up the category tree, stopping at the section or, on multipane, at Home.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.MagazineCategoriesFragment;

public class MagazineCategories extends Categories {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.READING);
		// The fragment is created here in onCreate rather than in a prepareView override.
		contentFragment = new MagazineCategoriesFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	public Item.Type getItemType() {
		return Item.Type.MAGAZINE;
	}
	
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.magazines;
	}

	@Override
	public void goLevelUp() {
		Intent intent;
		if(application.useMultipane()) {
			intent = new Intent(application, Home.class);
		} else if(categoryId>0) {
			intent = new Intent(this, MagazineCategories.class);
			intent.putExtra("categoryId", parentId);
		} else {
			intent = new Intent(this, MagazineSection.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
}
