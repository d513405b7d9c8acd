/*
 * Hosts the realtone listing, plus a realtone category pane when the app runs multipane, and
 * supplies the hooks SectionActivity uses to rebuild those fragments and to open a realtone
 * detail.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.fragments.CategoriesFragment;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.fragments.RealtoneCategoriesFragment;
import cz.o2.domobilu.fragments.RealtoneListingFragment;

public class RealtoneSection extends SectionActivity<Realtone> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.MUSIC);
		contentFragment = new RealtoneListingFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// The left pane is placed only in multipane mode, matching the double-pane layout chosen
		// in SectionActivity.onCreate; both replacements commit in one transaction.
		if (application.useMultipane()) {
			leftFragment = new RealtoneCategoriesFragment();
			ft.replace(R.id.left_fragment, leftFragment);
		}
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	@Override
	public void goLevelUp() {
		Intent intent;
		// With a category pane on a nonzero categoryId, the Categories intent goes through
		// SectionActivity.startActivity, which swaps in a fresh category pane instead of leaving;
		// categoryId 0 or single-pane mode opens Music.
		if (application.useMultipane() && leftFragment != null &&
				leftFragment instanceof RealtoneCategoriesFragment && 
				((RealtoneCategoriesFragment) leftFragment).categoryId != 0) {
			intent = new Intent(application, Categories.class);
		} else {
			intent = new Intent(application, Music.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.realtones;
	}

	@Override
	protected ItemsListingFragment createListingFragment() {
		return new RealtoneListingFragment();
	}

	@Override
	protected CategoriesFragment createCategoriesFragment() {
		return new RealtoneCategoriesFragment();
	}

	@Override
	protected void handlePendingDetail(Bundle extras) {
		// Called from SectionActivity.onStart with the pending itemId extras;
		// SectionActivity.startActivity does not redirect a RealtoneDetail intent into a pane, so
		// the detail opens as its own screen.
		Intent intent = new Intent(this, RealtoneDetail.class);
		intent.putExtras(extras);
		startActivity(intent);
	}

}
