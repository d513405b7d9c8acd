/*
 * Categories screen for Rbt items. It hosts an RbtCategoriesFragment built from the intent extras,
 * reports the RBT item type, and goes up one category level or back to the section.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.RbtCategoriesFragment;

public class RbtCategories extends Categories {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initActionBar(Section.MUSIC);

		contentFragment = new RbtCategoriesFragment();
		contentFragment.setArguments(getIntent().getExtras());
		fragmentManager.beginTransaction().replace(R.id.content_fragment, contentFragment).commit();
	}

	@Override
	public Item.Type getItemType() {
		// Reports RBT as the item type these categories belong to.
		return Item.Type.RBT;
	}

	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.rbt;
	}

	@Override
	public void goLevelUp() {
		Intent level;
		// A positive categoryId marks a nested category, so Up reopens this screen at parentId. At
		// the top level, Up goes to RbtSection.
		if (categoryId > 0) {
			level = new Intent(application, RbtCategories.class);
			level.putExtra("categoryId", parentId);
		} else {
			level = new Intent(this, RbtSection.class);
		}

		level.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(level);
    }
}
