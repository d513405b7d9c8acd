/*
 * Main magazine screen, with a listing in the content pane and, on multipane, a categories
 * fragment in a left pane. On multipane it also swaps the content pane to a bundles fragment
 * instead of launching a Bundles activity. It opens a pending detail passed in the launch extras.
 * The menu offers the library, and going a level up leads to categories or Home.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.fragments.BundlesFragment;
import cz.o2.domobilu.fragments.CategoriesFragment;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.fragments.MagazineCategoriesFragment;
import cz.o2.domobilu.fragments.MagazineListingFragment;

public class MagazineSection extends SectionActivity<Magazine> {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar(Section.READING);
		
		contentFragment = new MagazineListingFragment();
		contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft  = fragmentManager.beginTransaction();
		if (application.useMultipane()) {
			// The left pane exists only on multipane, so leftFragment stays unset on a single
			// pane.
			leftFragment = new MagazineCategoriesFragment();
			ft.replace(R.id.left_fragment, leftFragment);
		}
		ft.replace(R.id.content_fragment, contentFragment).commit();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart. On multipane, a bundleId above 0 in the launch intent opens the
		// pending detail once; the extra is then removed from the intent.
		if(application.useMultipane() && getIntent().getIntExtra("bundleId",0)>0) {
			Bundle pendingExtras = getIntent().getExtras();
			getIntent().removeExtra("bundleId");
			handlePendingDetail(pendingExtras);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.magazines_section, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.library: {
				Intent intent = new Intent(application, Library.class);
				startActivity(intent);
				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void goLevelUp() {
		Intent intent;
		// Categories is chosen only when the left categories pane is inside a category, that is,
		// when its categoryId is not 0; otherwise the target is Home.
		if(application.useMultipane() && leftFragment!=null 
				&& leftFragment instanceof MagazineCategoriesFragment 
				&& ((MagazineCategoriesFragment) leftFragment).categoryId!=0) {
			intent = new Intent(application, Categories.class);
		} else {
			intent = new Intent(application, Home.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.magazines;
	}
	
	protected ItemsListingFragment createListingFragment() {
		return new MagazineListingFragment();
	}
	protected CategoriesFragment createCategoriesFragment() {
		return new MagazineCategoriesFragment();
	}
	/**
	 * isAttachment is tested before isBundle, so extras with both flags open the attachment
	 * detail. All pending extras are forwarded to the chosen detail screen.
	 */
	protected void handlePendingDetail(Bundle extras) {
		Intent intent;
		if(extras!=null && extras.getBoolean("isAttachment",false)) {
			intent = new Intent(this, MagazineAttachmentDetail.class);
		} else if(extras!=null && extras.getBoolean("isBundle",false)) { 
			intent = new Intent(this, BundleDetail.class);
		} else {
			intent = new Intent(this, MagazineDetail.class);
		}
		intent.putExtras(extras);
		startActivity(intent);
	}
	public void startActivity (Intent intent) {
		// Every startActivity call from this activity, including those from the menu, level-up and
		// pending-detail handlers, passes through here. Intents with no explicit component go
		// straight to the default.
		if(application.useMultipane() && intent.getComponent()!=null) {
			String intentClassName = intent.getComponent().getShortClassName();
			// The short class name may carry a package prefix, so the match uses its ending.
			if(intentClassName.endsWith(Bundles.class.getSimpleName())) {
				removeOldFragmentDialog(false, false);
				// When bundles are already shown, the fragment is kept and the new extras are not
				// applied.
				if(!(contentFragment instanceof BundlesFragment)) {
					contentFragment = new BundlesFragment();
					contentFragment.setArguments(intent.getExtras());
					FragmentTransaction ft = fragmentManager.beginTransaction();
					ft.replace(R.id.content_fragment, contentFragment).commit();
				}
			} else {
				super.startActivity(intent);
			}
		} else {
			super.startActivity(intent);
		}
	}
}
