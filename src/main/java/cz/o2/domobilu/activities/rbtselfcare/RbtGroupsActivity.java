package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.fragments.BaseFragment;
import cz.o2.domobilu.fragments.rbtselfcare.GroupsFragment;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Activity for showing list of all users RBT groups.
 */
@AndroidEntryPoint
public class RbtGroupsActivity extends Hilt_RbtGroupsActivity
{
	@Override
	@NonNull
	public final String getScreenName()
	{
		return "rbtselfcare";
	}

	@Override
	public final void onConnectivityChanged()
	{
		// Without a session after a connectivity change, leaves for MyAccountActivity, clearing
		// activities above an existing instance.
		if (!userManager.hasSession())
		{
			// Not logged in, open my account
			Intent intent = new Intent(this, MyAccountActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set up view
		setContentView(R.layout.rbt_groups_activity);
		setupActionBar();

		// Initialize fragment
		if (savedInstanceState == null)
		{
			currentFragment = new GroupsFragment();
			// The intent's extras become the fragment's arguments unchanged.
			currentFragment.setArguments(getIntent().getExtras());

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment, currentFragment, null);
			transaction.commit();
		}
		else
		{
			currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		}
	}
}
