/*
 * Base for section screens that adapt to multipane mode. It picks the layout, opens a pending item
 * detail in onStart, and rebuilds the content fragment when the configuration changes. In
 * multipane mode it routes listing and category intents into its own panes instead of starting
 * activities. Subclasses supply the fragments and the detail opener through three abstract hooks.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.fragments.BaseFragment;
import cz.o2.domobilu.fragments.CategoriesFragment;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.tools.Log;

public abstract class SectionActivity<T extends Item> extends WithDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses call this first, so the layout holding R.id.left_fragment and
		// R.id.content_fragment exists before they add fragments.
		setContentView(application.useMultipane() ? 
				R.layout.double_pane : R.layout.single_pane);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// A positive itemId is handled once: removing it from the intent stops a later onStart
		// from opening the same detail again.
		if (application.useMultipane() &&
				getIntent().getIntExtra("itemId", 0) > 0) {
			handlePendingDetail(getIntent().getExtras());
			getIntent().removeExtra("itemId");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		if (contentFragment != null) {
			try {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				// A fresh fragment of the same class gets the same arguments; that class needs a
				// public no-argument constructor, and if creation fails the error is logged and
				// the old fragment stays.
				Bundle contentArguments = contentFragment.getArguments();
				contentFragment = 
						(BaseFragment) contentFragment.getClass().newInstance();
				contentFragment.setArguments(contentArguments);
				ft.replace(R.id.content_fragment, contentFragment).commit();
			} catch (Exception e) {
				Log.error(e);
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.section, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void startActivity(Intent intent) {
		if (!application.useMultipane() || intent.getComponent() == null) {
			super.startActivity(intent);
			return;
		}
		String intentClassName = 
				intent.getComponent().getShortClassName();
		// For RealtoneSection the suffix is RealtoneListing, so a RealtoneListing intent fills the
		// content pane; the listing is replaced only when the current fragment is not a listing or
		// shows another categoryId.
		if (intentClassName.endsWith(
				getClass().getSimpleName().replace("Section", "Listing"))) {
			removeOldFragmentDialog(false, false);
			if (!(contentFragment instanceof ItemsListingFragment) || 
					intent.getIntExtra("categoryId", 0) != 
					((ItemsListingFragment)contentFragment).categoryId) {
				contentFragment = createListingFragment();
				contentFragment.setArguments(intent.getExtras());
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.replace(R.id.content_fragment, contentFragment).commit();
			}
		} else if (intentClassName.endsWith(
				Categories.class.getSimpleName())) {
			removeOldFragmentDialog(false, false);
			leftFragment = createCategoriesFragment();
			leftFragment.setArguments(intent.getExtras());
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.replace(R.id.left_fragment, leftFragment).commit();
		} else {
			super.startActivity(intent);
		}
	}

	protected abstract ItemsListingFragment createListingFragment();

	protected abstract CategoriesFragment createCategoriesFragment();

	protected abstract void handlePendingDetail(Bundle extras);

}
