/*
 * Shows one level of the sound category tree in one content fragment, and each up action climbs
 * one level, leaving for SoundSection at the top.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.SoundCategoriesFragment;

public class SoundCategories extends Categories {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.MUSIC);
		contentFragment = new SoundCategoriesFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	@Override
	public Item.Type getItemType() {
		return Item.Type.SOUND;
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.sounds;
	}
	
	@Override
	public void goLevelUp() {
		Intent intent;
		// categoryId and parentId come from Categories: below the root, e.g. categoryId 12 with
		// parentId 3, this screen reopens at category 3; at categoryId 0 or less it returns to
		// SoundSection.
		if (categoryId > 0) {
			intent = new Intent(application, SoundCategories.class);
			intent.putExtra("categoryId", parentId);
		} else {
			intent = new Intent(this, SoundSection.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
