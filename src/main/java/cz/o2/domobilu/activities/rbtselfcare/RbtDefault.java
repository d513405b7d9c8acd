/*
 * Shows the RBT profiles that apply to all callers, filling in the hooks of WithProfilesActivity.
 * Profiles come from the model's default list. Outgoing profile broadcasts are marked
 * default=true, and only incoming PROFILE_UPDATE broadcasts with that flag trigger a reload.
 * During a first load with no items, the holder is hidden behind the loading view until loading
 * ends.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.My;
import cz.o2.domobilu.entities.RbtProfile;
import cz.o2.domobilu.tools.Log;

import java.util.ArrayList;

public class RbtDefault extends WithProfilesActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// screen settings
		setContentView(R.layout.rbt_default);

		// The context menu is registered on the holder of the RBT views.
		registerForContextMenu(findViewById(R.id.rbt_holder));
	}

	@Override
	protected String getActionBarTitle() {
		return getString(R.string.all_callers);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.rbt_default, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// --------------------------------------------------------------------------------
	// Public methods
	// --------------------------------------------------------------------------------
	// go up to My
	public void goLevelUp()
	{
		// canGoLevelUp from the base class decides whether going up to My is allowed.
		if (canGoLevelUp())
		{
			Intent intent = new Intent(application, My.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	// --------------------------------------------------------------------------------
	// Protected methods
	// --------------------------------------------------------------------------------
	@Override
	protected void onUpdateProfileReceived(Intent intent)
	{
		// Only default-flagged updates reload, such as the one MyRbts sends after setting a
		// default RBT; contact or group updates are ignored.
		if (intent.getBooleanExtra("default", false))
		{
			Log.debug("Profile update received in default profiles");

			new WithProfilesActivity.AsyncReadProfiles().executeParallel();
		}
	}
	
	@Override
	protected void prepareProfileBroadcast(Intent intent) {
		// Marks this screen's own broadcasts as default, so its receiver and other listeners treat
		// them as all-callers changes.
		intent.putExtra("default", true);
	}

	@Override
	protected void prepareSetRbtIntent(Intent intent)
	{
	}

	@Override
	protected ArrayList<RbtProfile> readProfiles() {
		return rbtSelfcareModel.getDefaultProfiles();
	}

	@Override
	protected void onProfilesLoadingStart()
	{
		// The holder is hidden only when no profiles have been loaded yet; on later reloads the
		// old profiles stay visible.
		if (profilesAdapter.getItems() == null)
		{
			findViewById(R.id.rbt_holder).setVisibility(View.GONE);
			findViewById(R.id.loading).setVisibility(View.VISIBLE);
		} 
	}

	@Override
	protected void onProfilesLoadingEnd() {
		findViewById(R.id.loading).setVisibility(View.GONE);
		findViewById(R.id.rbt_holder).setVisibility(View.VISIBLE);
	}
}
