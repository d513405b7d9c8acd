/*
 * Lists the profiles whose reference type is DEFAULT by filling in the hooks of its base class:
 * the title texts, the database query, the list container and the removal task. A profile update
 * broadcast triggers a background re-read only when it is marked as a default update, and progress
 * replaces the container until the first data arrives.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import cz.o2.active.entities.RbtProfile;
import cz.o2.active.fragments.rbt.RemoveProfileTaskFragment;
import cz.o2.domobilu.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import timber.log.Timber;

@AndroidEntryPoint
public class RbtDefaultActivity extends Hilt_RbtDefaultActivity
{
	public ViewGroup contentContainer;

	@Override
	public final String getDefaultTitle()
	{
		return getString(R.string.menu_rbt_default);
	}

	@Override
	public final String getHeaderText()
	{
		return getString(R.string.rbt_selfcare_header_default);
	}

	@Override
	public final void prepareIntent(Intent intent)
	{

	}

	@Override
	public final RemoveProfileTaskFragment createRemoveFragment(RbtProfile profile)
	{
		return RemoveProfileTaskFragment.newInstance(profile, null, null, this);
	}

	@Override
	public final ArrayList<RbtProfile> loadProfiles()
	{
		// Profiles are filtered by the DEFAULT reference type, passed as a bound parameter, and
		// ordered by id.
		return model.queryProfiles("SELECT p.id, p.refType, p.refId, p.isBundle, p.melodyId, p.weekdays, p.startDate, p.endDate, p.fromTime, p.toTime FROM profiles p WHERE p.refType == ? ORDER BY p.id", new String[]{ RbtProfile.RefType.DEFAULT.toString() }, true);
	}

	@Override
	public final ViewGroup getListContainer()
	{
		return contentContainer;
	}

	@Override
	public final void onProfileUpdated(Intent intent)
	{
		// Broadcasts about other profile types are ignored here.
		if (!intent.getBooleanExtra("default", false))
		{
			// Not a default profile update
			return;
		}

		Timber.d("Profile update received in default profiles");

		// Re-read profile list in the background
		AsyncReadProfiles readProfiles = new AsyncReadProfiles();
		readProfiles.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set up view
		setContentView(R.layout.rbt_default_activity);
		setupActionBar();
		contentContainer = findViewById(R.id.container);

		// Long presses inside the container open context menus.
		registerForContextMenu(contentContainer);
	}

	@Override
	public final void onProfilesLoading()
	{
		// Null items means nothing has loaded yet; later reloads keep the current list visible
		// instead of showing progress.
		if (profilesAdapter.items == null)
		{
			// Show progress until first data is loaded
			findViewById(R.id.container).setVisibility(View.GONE);
			findViewById(R.id.progress).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onProfilesLoaded()
	{
		findViewById(R.id.progress).setVisibility(View.GONE);
		findViewById(R.id.container).setVisibility(View.VISIBLE);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.rbt_default, menu);
		return super.onCreateOptionsMenu(menu);
	}
}
