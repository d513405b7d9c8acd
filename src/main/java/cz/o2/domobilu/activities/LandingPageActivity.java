/*
 * Shows a single LandingPageFragment inside the search layout and hands it every extra of the
 * launching intent as its arguments.
 */
package cz.o2.domobilu.activities;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import cz.o2.active.entities.LandingPage;
import cz.o2.domobilu.R;
import cz.o2.domobilu.fragments.BaseFragment;
import cz.o2.domobilu.fragments.LandingPageFragment;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class LandingPageActivity extends Hilt_LandingPageActivity {
	
	public static Intent createIntent(ContextWrapper contextWrapper, LandingPage landingPage, String reference) {
		// FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context that is not an
		// activity. The page and link extras become the fragment's arguments in onCreate.
		Intent intent = new Intent(contextWrapper, LandingPageActivity.class)
			.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			.putExtra("page", landingPage)
			.putExtra("link", reference);
		
		return intent;
	}
	
	
	@NonNull
	@Override
	public final String getScreenName() {
		return "voucher";
	}
	
	// =============================================================================================
	// Activity lifecycle
	// =============================================================================================
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		setupActionBar();
		
		// Only the first creation adds a fragment. On recreation the restored fragment is looked
		// up instead, so it is not added twice and currentFragment still refers to it.
		if (savedInstanceState == null) {
			currentFragment = new LandingPageFragment();
			currentFragment.setArguments(getIntent().getExtras());
			
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment_container, currentFragment, null);
			transaction.commit();
		}
		else {
			currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		}
	}
	
}
