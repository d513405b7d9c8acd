/*
 * Shows the sounds of one category in a single-pane layout, adds the section menu, and steps back
 * to the sound category screen on up.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.SoundListingFragment;

public class SoundListing extends WithDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the transaction because the transaction places the fragment
		// into its R.id.content_fragment container.
		setContentView(R.layout.single_pane);
		initActionBar(Section.MUSIC);
		contentFragment = new SoundListingFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.section, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.sounds;
	}
	
	@Override
	public void goLevelUp() {
		Intent intent;
		// The cast relies on onCreate having set a SoundListingFragment. Both branches open
		// SoundCategories with type SOUND; only inside a category is its parentId sent as
		// categoryId, so categoryId 7 with parentId 2 opens category 2, while categoryId 0 sends
		// no categoryId.
		if (((SoundListingFragment) contentFragment).categoryId > 0) {
			intent = new Intent(application, SoundCategories.class);
			intent.putExtra("type", Item.Type.SOUND);
			intent.putExtra("categoryId", ((SoundListingFragment) 
					contentFragment).parentId);
		} else {
			intent = new Intent(application, SoundCategories.class);
			intent.putExtra("type", Item.Type.SOUND);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
