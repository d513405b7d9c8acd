/*
 * Shows the user's purchased RBTs in a grid with two tabs: those some profile uses as its melody,
 * and those no profile uses. onStart registers two local broadcast receivers and starts
 * AsyncReadRbts, which queries the local database on a pool thread for the tab that was current
 * when the task was created. The first finished read starts AsyncLoadRbts, which pulls groups,
 * profiles and RBTs from the API; when that reports a change, the database is read again. Deleting
 * goes context menu, then confirmation dialog, then DeleteMelodyTaskFragment, with the result
 * handled in onSuccess, all through the shared selectedRbt field. A grid footer asks for contacts
 * permission while it is missing.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.dialogs.BaseDialogFragment;
import cz.o2.active.dialogs.MessageDialogFragment;
import cz.o2.active.entities.Rbt;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.DeleteMelodyTaskFragment;
import cz.o2.active.fragments.rbt.SetRbtTaskFragment;
import cz.o2.active.tools.Permissions;
import cz.o2.active.widget.HeaderFooterGridView;
import cz.o2.active.widget.ViewFader;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.adapters.RbtAdapter;
import cz.o2.domobilu.adapters.RbtViewHolder;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.databinding.ActivityMyRbtBinding;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.AsyncTaskFragment;
import cz.o2.domobilu.tools.Player;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

/**
 * Activity showing list of all my RBTs.
 */
@AndroidEntryPoint
public class MyRbtsActivity extends Hilt_MyRbtsActivity implements AsyncTaskFragment.Callbacks
{
	/**
	 * Tag given to the delete confirmation dialog when it is shown; onDialogButtonClick checks it
	 * to tell that dialog apart from the ones the superclass handles.
	 */
	private static final String DIALOG_TAG_DELETE_RBT = "delete_rbt_question";

	/**
	 * Bundle key under which onSaveInstanceState stores the selected tab and onCreate restores it.
	 */
	private static final String INSTANCE_STATE_FILTER = "filter";

	/**
	 * Filter and tab tag value for purchased RBTs that at least one profile uses as its melody;
	 * the query keeps rows whose profile join matched.
	 */
	private static final int DEFAULT_FILTER_ONLY_DEFAULTS = 1;

	/**
	 * Filter and tab tag value for purchased RBTs that no profile uses; the query keeps rows whose
	 * profile join found nothing.
	 */
	private static final int DEFAULT_FILTER_EXCLUDE_DEFAULTS = 2;

	public HeaderFooterGridView gridView;
	public RbtAdapter adapter;

	/**
	 * Becomes true once a database read has started the server sync, so later reads, including the
	 * one the sync itself triggers, do not start another; only the footer click path sets it back
	 * to false.
	 */
	public boolean readRbtsPending;
	/**
	 * Value of the selected tab; each AsyncReadRbts copies it when created and discards its result
	 * if it has changed by the time the read finishes.
	 */
	public int filter;
	/**
	 * Most recently started server sync; onDestroy cancels it.
	 */
	public AsyncLoadRbts loadTask;
	public View emptyView, footerView;

	public RbtSelfcareModel model;

	/**
	 * Rbt chosen from the context menu; the confirmation dialog, the delete task arguments and the
	 * list removal in onSuccess all read this field, so a newer selection replaces it.
	 */
	public Rbt selectedRbt;

	public BroadcastReceiver profileUpdateReceiver, rbtDeleteReceiver;

	/**
	 * Records whether the permission footer is attached, so repeated onStart calls add it only
	 * once.
	 */
	public boolean footerShown;

	// Fades the toolbar while the app bar scrolls
	public final ViewFader fader = new ViewFader(() -> this.binding.toolbar);

	public ActivityMyRbtBinding binding;

	@Override
	@NonNull
	public final String getScreenName()
	{
		return "rbtselfcare";
	}

	@Override
	public final void onConnectivityChanged()
	{
		// Without a session after a connectivity change, this screen is left. CLEAR_TOP drops
		// activities above an existing MyAccountActivity instead of stacking a new one.
		if (!userManager.hasSession())
		{
			// Not logged in, open my account
			Intent intent = new Intent(this, MyAccountActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public final void onSuccess(AsyncTaskFragment fragment, Object result)
	{
		// Task fragments report back here; both handled task types deliver a Boolean result.
		if (fragment instanceof SetRbtTaskFragment)
		{
			if ((Boolean) result)
			{
				findViewById(R.id.progress).setVisibility(View.VISIBLE);
				// Passing false keeps the scroll position, because the list is refreshed in place
				// rather than cleared.
				new AsyncReadRbts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, false);
				startActivity(new Intent(this, RbtDefaultActivity.class));
			}
			else
			{
				DialogUtils.showErrorToast(MyRbtsActivity.this, ((SetRbtTaskFragment) fragment).errorResult);
			}

			// Close updating dialog
			fragment.dismiss();
		}
		else if (fragment instanceof DeleteMelodyTaskFragment)
		{
			if ((Boolean) result)
			{
				// Rbt deleted remove it from list
				adapter.items.remove(selectedRbt);
				adapter.notifyDataSetChanged();

				Toast.makeText(this, R.string.rbt_selfcare_delete_rbt_success, Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Show error toast
				DialogUtils.showErrorToast(MyRbtsActivity.this, ((DeleteMelodyTaskFragment) fragment).error);
			}
			// Close deleting dialog
			fragment.dismiss();
		}
	}

	@Override
	public final void onProgress(AsyncTaskFragment fragment, Object[] progress)
	{
	}

	@Override
	public final void onError(AsyncTaskFragment fragment, Object result)
	{
		// Unused now
	}

	@Override
	public final boolean onContextItemSelected(@NonNull MenuItem item)
	{
		// Get clicked item
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// With no adapter menu info the item cannot be mapped to a grid row; returning false lets
		// other handlers process the event.
		if (info == null)
		{
			return false;
		}

		if (item.getItemId() == R.id.rbt_selfcare_delete_rbt)
		{
			// Save selected rbt for later use
			selectedRbt = ((RbtViewHolder) info.targetView.getTag()).item;
			// The RBT title is inserted into the confirmation message.
			String message = getString(R.string.rbt_selfcare_delete_rbt_message, selectedRbt.getTitle());

			BaseDialogFragment.BaseBuilder builder = new MessageDialogFragment.Builder(this);
			builder.setMessage(message);
			builder.addPositiveButton();
			builder.addNegativeButton();
			// Button clicks come back through onDialogButtonClick, which matches this tag.
			builder.build().show(getSupportFragmentManager(), DIALOG_TAG_DELETE_RBT);

			return true;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Inflate binding
		binding = ActivityMyRbtBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setSupportActionBar(binding.toolbar);
		setupActionBar();

		// AsyncReadRbts runs its query through this model's musicModel.
		model = new RbtSelfcareModel(application);

		adapter = new RbtAdapter(this);

		emptyView = getLayoutInflater().inflate(R.layout.view_empty, gridView, false);
		((TextView) emptyView).setText(R.string.rbt_selfcare_no_rbt_in_group);

		gridView = findViewById(R.id.grid_view);
		gridView.setAdapter(adapter);
		// Long presses on grid rows now open the menu built in onCreateContextMenu.
		registerForContextMenu(gridView);

		if (savedInstanceState == null)
		{
			// Select the first tab initially
			filter = DEFAULT_FILTER_ONLY_DEFAULTS;
		}
		else
		{
			// Restore the filter from saved state
			filter = savedInstanceState.getInt(INSTANCE_STATE_FILTER);
		}

		TabLayout defaultTabLayout = binding.tabLayout;
		TabLayout.Tab defaultTab = defaultTabLayout.newTab();
		View defaultTabParent = defaultTab.parent;
		if (defaultTabParent == null)
		{
			throw new IllegalArgumentException("Tab not attached to a TabLayout");
		}
		defaultTab.setText(defaultTabParent.getResources().getText(R.string.rbt_selfcare_my_rbts_tab_default));
		// The tag holds the filter value that onTabSelected reads back.
		defaultTab.setTag(DEFAULT_FILTER_ONLY_DEFAULTS);
		// The second argument selects this tab when it matches the restored filter, so after
		// recreation the same tab stays selected.
		defaultTabLayout.addTab(defaultTab, filter == DEFAULT_FILTER_ONLY_DEFAULTS);

		TabLayout allTabLayout = binding.tabLayout;
		TabLayout.Tab allTab = allTabLayout.newTab();
		View allTabParent = allTab.parent;
		if (allTabParent == null)
		{
			throw new IllegalArgumentException("Tab not attached to a TabLayout");
		}
		allTab.setText(allTabParent.getResources().getText(R.string.rbt_selfcare_my_rbts_tab_all));
		allTab.setTag(DEFAULT_FILTER_EXCLUDE_DEFAULTS);
		allTabLayout.addTab(allTab, filter == DEFAULT_FILTER_EXCLUDE_DEFAULTS);

		// The listener is attached after both tabs are added, so the initial selection does not
		// start a read; onStart does that.
		binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public final void onTabSelected(TabLayout.Tab tab)
			{
				// The tab tag is the Integer filter value set when the tab was created.
				filter = (Integer) tab.getTag();

				// Clear current items
				adapter.setItems(null);

				// Query the database and load items
				new AsyncReadRbts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, true);
			}

			@Override
			public final void onTabUnselected(TabLayout.Tab tab)
			{
			}

			@Override
			public final void onTabReselected(TabLayout.Tab tab)
			{
			}
		});

		// The same fader is removed again in onDestroy.
		binding.appBar.addOnOffsetChangedListener(fader);
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Each row's view holder is stored as the view tag; its item supplies the menu header
		// title.
		menu.setHeaderTitle(((RbtViewHolder) info.targetView.getTag()).item.getTitle());
		getMenuInflater().inflate(R.menu.my_rbt_context_menu, menu);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.my_rbts, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final void onDestroy()
	{
		if (loadTask != null)
		{
			// Passing true interrupts the worker; doInBackground also checks isCancelled between
			// its preload steps.
			loadTask.cancel(true);
		}

		// Remove the fader from the app bar
		binding.appBar.removeOnOffsetChangedListener(fader);

		super.onDestroy();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Request code 1 matches the requestPermissions call in the footer; only a single granted
		// READ_CONTACTS result triggers the reload.
		if (requestCode == 1 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			// Hide the footer
			gridView.removeFooterView(footerView);
			footerShown = false;

			// Start loading
			filter = filter;

			// Clear current items
			adapter.setItems(null);

			// Query the database and load items
			new AsyncReadRbts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, true);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		// Remember the current active tab
		outState.putInt(INSTANCE_STATE_FILTER, filter);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onStart()
	{
		super.onStart();

		// Reloads from the database without scrolling, keeping the list in view while it
		// refreshes.
		profileUpdateReceiver = new BroadcastReceiver()
		{
			@Override
			public final void onReceive(Context context, Intent intent)
			{
				Timber.d("Profile update received in My RBT");

				// Show progress and read rbts
				findViewById(R.id.progress).setVisibility(View.VISIBLE);

				new AsyncReadRbts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, false);
			}
		};

		IntentFilter profileUpdateFilter = new IntentFilter();
		profileUpdateFilter.addAction("cz.o2.active.PROFILE_UPDATE");

		// Registered in onStart and unregistered in onStop, so broadcasts are handled only while
		// the activity is started.
		ApplicationKt.getLocalBroadcastManager(application).registerReceiver(profileUpdateReceiver, profileUpdateFilter);

		rbtDeleteReceiver = new BroadcastReceiver()
		{
			@Override
			public final void onReceive(Context context, Intent intent)
			{
				// Deletions started here were already removed from the list in onSuccess.
				if (intent.getBooleanExtra("fromMyRbts", false))
				{
					// Already removed in list
					return;
				}

				// A broadcast without an id is ignored.
				String rbtId = intent.getStringExtra("rbtId");
				if (rbtId == null)
				{
					return;
				}

				Timber.d("RBT deletion received in My RBT");

				// Remove rbt from items
				ArrayList<Rbt> items = adapter.items;
				// Only the first matching item is removed, and the loop stops right after removing
				// it, so iteration never continues over the changed list.
				for (Rbt item : items)
				{
					if (item.getId().equals(rbtId))
					{
						items.remove(item);
						adapter.setItems(items);
						break;
					}
				}
			}
		};

		IntentFilter rbtDeleteFilter = new IntentFilter();
		rbtDeleteFilter.addAction("cz.o2.active.RBT_DELETE");
		ApplicationKt.getLocalBroadcastManager(application).registerReceiver(rbtDeleteReceiver, rbtDeleteFilter);

		// Every onStart clears the list and re-reads it scrolled to the top, which also picks up
		// changes made while the activity was stopped.
		filter = filter;
		adapter.setItems(null);
		new AsyncReadRbts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, true);

		// Check if we have permission to read address book
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
		{
			// The footer is inflated once and reused by later onStart calls.
			if (footerView == null)
			{
				LayoutInflater inflater = LayoutInflater.from(gridView.getContext());
				footerView = inflater.inflate(R.layout.view_no_contacts_permission_list_footer, gridView, false);
				footerView.findViewById(R.id.open_permission_settings).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public final void onClick(View v)
					{
						// Ask for the permission or open app settings
						if (Permissions.needsContactsPermission(MyRbtsActivity.this))
						{
							if (Permissions.canRequestContactsPermission(MyRbtsActivity.this))
							{
								// Ask for the permission if possible
								requestPermissions(new String[]{ Manifest.permission.READ_CONTACTS }, 1);

								Permissions.markContactsPermissionRequested(MyRbtsActivity.this);
							}
							else
							{
								// Fall back to opening app info
								Toast.makeText(MyRbtsActivity.this, R.string.rbt_selfcare_no_access_to_address_book_toast, Toast.LENGTH_LONG).show();

								startActivity(Permissions.getAppSettingsIntent(MyRbtsActivity.this));
							}
						}
						else
						{
							// Hide the footer
							readRbtsPending = false;
							gridView.removeFooterView(footerView);
							footerShown = false;

							// Start loading
							filter = filter;

							// Clear current items
							adapter.setItems(null);

							// Query the database and load items
							new AsyncReadRbts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, true);
						}
					}
				});
			}

			if (!footerShown)
			{
				footerShown = true;
				// Added as not selectable, so the footer does not act as a list item.
				gridView.addFooterView(footerView, null, false);
			}
		}
		else
		{
			// No need to show footer if we have permission
			if (footerView != null)
			{
				gridView.removeFooterView(footerView);
				footerShown = false;
			}
		}
	}

	@Override
	public final void onStop()
	{
		ApplicationKt.getLocalBroadcastManager(application).unregisterReceiver(profileUpdateReceiver);
		ApplicationKt.getLocalBroadcastManager(application).unregisterReceiver(rbtDeleteReceiver);

		if (adapter != null)
		{
			boolean wasPlaying = adapter.playingSelected;
			adapter.playingSelected = true;

			// Stop preview player
			if (wasPlaying)
			{
				Player.stopPreview();
			}
		}

		super.onStop();
	}

	@Override
	public final void onDialogButtonClick(MessageDialogFragment dialog, DialogInterface dialogInterface, int which)
	{
		// Only the delete confirmation is handled here; every other dialog goes to the superclass.
		if (DIALOG_TAG_DELETE_RBT.equals(dialog.getTag()))
		{
			if (which == DialogInterface.BUTTON_POSITIVE)
			{
				// Start deleting RBT
				Rbt selItem = selectedRbt;

				Bundle deleteArguments = new Bundle();
				// The RBT chosen from the context menu is passed to the task as a parcelable
				// argument.
				deleteArguments.putParcelable("cz.o2.domobilu.MELODY", selItem);

				DeleteMelodyTaskFragment deleteFragment = new DeleteMelodyTaskFragment();
				deleteFragment.setArguments(deleteArguments);
				AsyncTaskFragment.setDefaultMessage(deleteFragment, MyRbtsActivity.this);
				deleteFragment.show(getSupportFragmentManager(), "DeleteMelodyTaskFragment");
			}
		}
		else
		{
			super.onDialogButtonClick(dialog, dialogInterface, which);
		}
	}

	@SuppressLint("StaticFieldLeak")
	public class AsyncReadRbts extends AsyncTask<Boolean, Void, Void>
	{
		public ArrayList<Rbt> rbts;
		public boolean clearBeforeLoad;
		/**
		 * Captured on the main thread when the task is created, so the query runs for the tab that
		 * was selected at that moment.
		 */
		public final int readFilter = filter;

		@Override
		public final Void doInBackground(Boolean... params)
		{
			// True when the caller cleared the list and wants the grid scrolled to the top
			// afterwards.
			clearBeforeLoad = params[0];

			try
			{
				// Purchased RBTs are joined with their details and left-joined with profiles that
				// use them as melody; NOT NULL keeps RBTs with a matching profile, NULL keeps
				// those without one. GROUP BY collapses, for example, three profile rows for one
				// RBT into a single row, and the order follows the purchase page and sequence.
				boolean onlyDefaults = readFilter == DEFAULT_FILTER_ONLY_DEFAULTS;
				String sql = new StringBuilder("SELECT i.id, i.title, i.icon, i.sample, i.artistId, i.priceCzk, i.priceCredits, i.priceBonus, 1 AS purchased FROM purchasedRbt p JOIN rbt i ON p.rbtId = i.id  LEFT JOIN profiles pr ON p.rbtId = pr.melodyId WHERE pr.id IS ")
						.append(onlyDefaults ? "NOT NULL" : "NULL").append(" GROUP BY i.id ORDER BY p.page, p.sequence").toString();
				// On an exception rbts stays null, and onPostExecute passes that null to setItems,
				// just as the tab-change path does to clear the list.
				rbts = model.musicModel.queryRbts(sql, null, onlyDefaults);
			}
			catch (Exception e)
			{
				Timber.e(e, "Error reading RBTs");
			}

			return null;
		}

		@Override
		public final void onPostExecute(Void v)
		{
			// A read started for another tab is stale.
			if (readFilter != filter) return;

			// The empty header is removed first, so it is added back only if the list is still
			// empty below.
			gridView.removeHeaderView(emptyView);

			// Load new items to adapter
			adapter.setItems(rbts);

			// Move to top if requested
			if (clearBeforeLoad)
			{
				gridView.setSelection(0);
			}

			// The first read after creation starts the server sync; once it has been started, a
			// read that yields no items shows the empty header instead.
			if (!readRbtsPending)
			{
				// Check if our Rbt data is up to date
				loadTask = new AsyncLoadRbts();
				loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				readRbtsPending = true;
			}
			else if (adapter.isEmpty())
			{
				gridView.addHeaderView(emptyView, null, false);
			}

			findViewById(R.id.progress).setVisibility(View.GONE);

			// Hide the progress indicator
			gridView.setEmptyView(null);
		}
	}

	public class AsyncLoadRbts extends AsyncTask<Void, Void, Boolean>
	{
		/**
		 * Passed to each preload call and read in onPostExecute to decide whether the database
		 * must be read again; doInBackground resets it to false first.
		 */
		public final AtomicReference<Boolean> loadSuccess = new AtomicReference<>();

		@Override
		public final void onPreExecute()
		{
			// Show the progress
			if (adapter.isEmpty())
			{
				// Progress is shown as the grid's empty view only while there are no items.
				gridView.setEmptyView(findViewById(R.id.progress));
			}
		}

		@Override
		public final Boolean doInBackground(Void... params)
		{
			loadSuccess.set(false);

			// Cancellation is checked before each network step; a cancelled task returns null.
			if (isCancelled())
			{
				return null;
			}

			// Groups, then profiles, then RBTs are preloaded in this order, and the first step
			// that returns false ends the sync.
			if (!RbtSelfcareApi.preloadGroups(application, loadSuccess))
			{
				return false;
			}

			if (isCancelled())
			{
				return null;
			}

			if (!RbtSelfcareApi.preloadProfiles(application, loadSuccess))
			{
				return false;
			}

			if (isCancelled())
			{
				return null;
			}

			return RbtSelfcareApi.preloadRbts(application, loadSuccess);
		}

		@Override
		public final void onPostExecute(Boolean fetchSuccess)
		{
			super.onPostExecute(fetchSuccess);

			// Hide the progress indicator
			findViewById(R.id.progress).setVisibility(View.GONE);
			gridView.setEmptyView(null);

			// When the task is cancelled, AsyncTask calls onCancelled instead of this method, so a
			// null result from doInBackground does not reach this unboxing.
			if (!fetchSuccess)
			{
				// Show empty view on failure if necessary
				if (adapter.isEmpty())
				{
					((TextView) emptyView.findViewById(R.id.empty_text)).setText(R.string.rbt_selfcare_my_rbt_update_failed);
					gridView.addHeaderView(emptyView, null, false);
				}
			}
			else
			{
				// New data was stored, so the database is read again; readRbtsPending is already
				// true, so that read does not start another sync.
				if (loadSuccess.get())
				{
					// Refresh list from the database
					if (adapter.isEmpty())
					{
						findViewById(R.id.progress).setVisibility(View.VISIBLE);
					}
					new AsyncReadRbts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, false);
				}
				else
				{
					// Show empty view if necessary, progress is already hidden above
					if (adapter.isEmpty())
					{
						gridView.addHeaderView(emptyView, null, false);
					}
				}
			}
		}
	}
}
