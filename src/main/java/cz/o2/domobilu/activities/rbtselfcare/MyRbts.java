/*
 * Shows the user's RBTs in a grid with two tabs, assigned and not assigned, and offers a context
 * menu to set an RBT for a contact, a group or all callers, or to delete it. Each tab switch
 * starts an AsyncReadRbts that reads from the local model and captures the filter. The first read
 * that completes starts a one-time AsyncLoadRbts preload from the API, and if that reports
 * changes, a fresh read follows. Set-as-default and delete run as WaitingAsyncTask instances that
 * survive configuration changes through the non-configuration instance. Two local broadcast
 * receivers, registered in onCreate and unregistered in onDestroy, keep the list in step with
 * other screens.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.My;
import cz.o2.domobilu.activities.WithDetailActivity;
import cz.o2.domobilu.adapters.ItemViewHolder;
import cz.o2.domobilu.adapters.ItemsAdapter;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.entities.RbtProfile;
import cz.o2.domobilu.entities.RbtService;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.WaitingAsyncTask;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class MyRbts extends WithDetailActivity {
	/**
	 * Filter values for the tabs; AsyncReadRbts asks the model for RBTs with a profile only when
	 * the filter equals FILTER_ASSIGNED, and any other value asks for those without.
	 */
	private static final int FILTER_ASSIGNED = 1;
	private static final int FILTER_NOT_ASSIGNED = 2;

	// members
	private View currentTab = null;
	/**
	 * Filter of the active tab. A finished AsyncReadRbts compares its captured copy with this
	 * value and drops its result if they differ.
	 */
	private int filter;
	/**
	 * True when currentTab is the left tab; it picks the inactive background once that tab is
	 * deselected.
	 */
	private boolean currentLeft = false;
	protected RbtSelfcareModel rbtSelfcareModel;
	protected RbtService rbtService;

	protected ItemsAdapter<Rbt> adapter;
	private ExtendedGridView list;
	private ViewGroup emptyRow;
	/**
	 * Set after the first read completes, so the network preload runs only once for each activity
	 * instance.
	 */
	protected boolean profilesPreloaded;
	protected BroadcastReceiver profilesReceiver;

	protected BroadcastReceiver rbtReceiver;
	/**
	 * Kept so onDestroy can cancel the preload.
	 */
	private AsyncLoadRbts preloadTask;
	/**
	 * At most one of these two tasks is handed to the next instance on a configuration change;
	 * onManagedTaskComplete clears both.
	 */
	private AsyncSetAsDefaultRbt setAsDefaultRbtTask2;
	private AsyncDeleteRbt deleteRbtTask2;
	/**
	 * Set by the context menu and read later by the dialog 6 listener and the tasks, so it must be
	 * set before any dialog is shown.
	 */
	private Rbt selectedRbt;
	private RbtProfile.Type selectedType;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// screen settings
		setContentView(R.layout.my_rbt);

		// A task retained by onRetainCustomNonConfigurationInstance in the previous instance is
		// reattached here, so its result reaches this activity.
		Object task = this.getLastCustomNonConfigurationInstance();
		if (task != null)
		{
			if (task instanceof AsyncSetAsDefaultRbt)
			{
				setAsDefaultRbtTask2 = (AsyncSetAsDefaultRbt) task;
				if (setAsDefaultRbtTask2 != null) setAsDefaultRbtTask2.setReceiver(this);
			}
			else if (task instanceof AsyncDeleteRbt)
			{
				deleteRbtTask2 = (AsyncDeleteRbt) task;
				if (deleteRbtTask2 != null) deleteRbtTask2.setReceiver(this);
			}
		}

		initActionBar(BaseActivity.Section.MY);

		// members
		rbtSelfcareModel = new RbtSelfcareModel(application);
		rbtService = application.getRbtService();

		// rbt list view
		adapter = new ItemsAdapter<Rbt>(this, null);

		// prepare empty row
		emptyRow = (ViewGroup)application.getInflater().inflate(R.layout.list_empty_row, null);
		((TextView)emptyRow.findViewById(R.id.text)).setText(R.string.no_rbts_found);

		list = (ExtendedGridView)findViewById(R.id.list);
		// The empty row is attached before setAdapter and detached at once. AsyncLoadRbts re-adds
		// it on a connection error, and AsyncReadRbts removes it again.
		list.addFooterView(emptyRow, null, false);
		list.setAdapter(adapter);
		list.removeFooterView(emptyRow);
		// The context menu gets its RBT from the ItemViewHolder that is stored as the tag of the
		// pressed item view.
		registerForContextMenu(list);

		// profile update receiver
		prepareProfileReceiver();

		// rbt deleted receiver
		prepareRbtReceiver();

		// tabs
		switchOrRestoreTab(findViewById(R.id.tab_assigned), FILTER_ASSIGNED, true, savedInstanceState);
		findViewById(R.id.tab_assigned).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				switchTab(view, FILTER_ASSIGNED, true);
			}
		});
		findViewById(R.id.tab_not_assigned).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				switchTab(view, FILTER_NOT_ASSIGNED, false);
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		try
		{
			// Cancelling the preload lets it stop between its network steps, since it checks
			// isCancelled after each one.
			application.getBroadcastManager().unregisterReceiver(profilesReceiver);
			application.getBroadcastManager().unregisterReceiver(rbtReceiver);
			if (preloadTask != null) preloadTask.cancel(true);
		}
		catch (Exception e)
		{
			Log.error(e);
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// switchOrRestoreTab reads these three keys back on restore.
		outState.putInt("currentTab", currentTab.getId());
		outState.putInt("filter", filter);
		outState.putBoolean("currentLeft", currentLeft);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		Rbt rbt = (Rbt)((ItemViewHolder)((AdapterView.AdapterContextMenuInfo)menuInfo).targetView.getTag()).item;
		menu.setHeaderTitle(rbt.getTitle());
		getMenuInflater().inflate(R.menu.my_rbt_context, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		boolean handled = true; // handle my item
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();

		switch (item.getItemId())
		{
			// The three set-to cases differ only in selectedType; dialog 6 then asks for the time
			// interval.
			case R.id.set_to_contact:
				selectedRbt = (Rbt)((ItemViewHolder)info.targetView.getTag()).item;
				selectedType = RbtProfile.Type.CONTACT;
				showDialog(6);
				break;
			case R.id.set_to_group:
				selectedRbt = (Rbt)((ItemViewHolder)info.targetView.getTag()).item;
				selectedType = RbtProfile.Type.GROUP;
				showDialog(6);
				break;
			case R.id.set_to_all:
				selectedRbt = (Rbt)((ItemViewHolder)info.targetView.getTag()).item;
				selectedType = RbtProfile.Type.DEFAULT;
				showDialog(6);
				break;
			case R.id.delete_rbt:
				selectedRbt = (Rbt)((ItemViewHolder)info.targetView.getTag()).item;
				// The delete started from dialog 11 in onPrepareDialog reads selectedRbt, so it is
				// stored before the question is shown.
				showQuestionDialog(getString(R.string.delete_rbt_warning, selectedRbt.getTitle()));
				break;
			default:
				handled = super.onContextItemSelected(item); // can't handle!
		}
		return handled;
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance()
	{
		// Only one task is retained; set-as-default wins if both are set. Its receiver is nulled
		// so the old activity gets no callbacks, and onCreate of the new instance sets it again.
		WaitingAsyncTask task = null;
		if (setAsDefaultRbtTask2 != null)
		{
			setAsDefaultRbtTask2.setReceiver(null);
			task = setAsDefaultRbtTask2;
		}
		else if (deleteRbtTask2 != null)
		{
			deleteRbtTask2.setReceiver(null);
			task = deleteRbtTask2;
		}
		return task;
	}

	@Override
	public void onManagedTaskComplete()
	{
		// Clearing both stops a finished task from being handed on at the next configuration
		// change.
		setAsDefaultRbtTask2 = null;
		deleteRbtTask2 = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.my_rbt, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.main;
	}

	public void goLevelUp()
	{
		Intent intent = new Intent(application, My.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onConnectivityChange(boolean connected)
	{
		super.onConnectivityChange(connected);

		// Returns to the My screen when the user is no longer authorized after a connectivity
		// change.
		if (!isUserAuthorized())
		{
			Intent intent = new Intent(application, My.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	protected Dialog onCreateDialog(int identifier)
	{
		Dialog dialog = null;

		// Dialog 6 lists the time intervals, and the chosen index is mapped to a TimeInterval by
		// RbtProfile.getTimeIntervalFromPosition.
		if (identifier == 6)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int index)
				{
					RbtProfile.TimeInterval timeInterval = RbtProfile.getTimeIntervalFromPosition(index);

					// ADVANCED opens SetProfile with the RBT id and profile type for a detailed
					// setup. Other intervals are handled directly, according to selectedType.
					if (timeInterval == RbtProfile.TimeInterval.ADVANCED)
					{
						Intent intent = new Intent(application, SetProfile.class);
						intent.putExtra("rbtId", selectedRbt.getId());
						intent.putExtra("profileType", selectedType);
						intent.putExtra("backTo", "myrbts");
						intent.putExtra("openTarget", true);
						startActivity(intent);
						dialog.cancel();
					}
					else
					{
						switch (selectedType)
						{
							// DEFAULT sets the RBT for all callers on the server right away, while
							// CONTACT and GROUP pass the interval on to the picker screens.
							case DEFAULT:
								setAsDefaultRbtTask2 = new AsyncSetAsDefaultRbt(MyRbts.this);
								setAsDefaultRbtTask2.executeParallel(timeInterval);
								break;
							case CONTACT:
								Intent intentRbtContact = new Intent(application, SetRbtToContact.class);
								intentRbtContact.putExtra("rbtId", selectedRbt.getId());
								intentRbtContact.putExtra("timeInterval", timeInterval);
								intentRbtContact.putExtra("backTo", "myrbts");
								intentRbtContact.putExtra("openTarget", true);
								startActivity(intentRbtContact);
								break;
							case GROUP:
								Intent intentRbtGroup = new Intent(application, SetRbtToGroup.class);
								intentRbtGroup.putExtra("rbtId", selectedRbt.getId());
								intentRbtGroup.putExtra("timeInterval", timeInterval);
								intentRbtGroup.putExtra("backTo", "myrbts");
								intentRbtGroup.putExtra("openTarget", true);
								startActivity(intentRbtGroup);
								break;
						}

						dialog.cancel();
					}
				}
			};
			builder.setCancelable(true).setItems(R.array.time_intervals, closeListener);
			dialog = builder.create();
		}
		else dialog = super.onCreateDialog(identifier);

		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, final Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);

		// The listener is set on the button itself, which replaces the dialog's own click
		// handling, so the dialog is dismissed explicitly. It is set again each time the dialog is
		// prepared and reads selectedRbt at click time.
		if (id == 11)
		{
			Button button = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					dismissDialog(11);

					deleteRbtTask2 = new AsyncDeleteRbt(MyRbts.this);
					deleteRbtTask2.executeParallel(selectedRbt);
				}
			});
		}
	}

	// --------------------------------------------------------------------------------
	// Protected methods
	// --------------------------------------------------------------------------------
	protected void switchOrRestoreTab(View deaultTab, int deaultFilter, boolean defaultLeft, Bundle savedInstanceState)
	{
		// The default tab is always applied first so that currentTab is set and a load starts. For
		// example, a saved tab_not_assigned with filter 2 triggers a second switchTab; the first
		// read's result is then dropped because its readFilter of 1 no longer matches. Restoring
		// the assigned tab does nothing more, because switchTab ignores the current tab.
		switchTab(deaultTab, deaultFilter, defaultLeft);

		if (savedInstanceState != null)
		{
			currentTab = deaultTab;
			filter = deaultFilter;
			currentLeft = defaultLeft;

			View tab = findViewById(savedInstanceState.getInt("currentTab"));
			switchTab(tab, savedInstanceState.getInt("filter"), savedInstanceState.getBoolean("currentLeft"));
		}
	}

	protected void switchTab(View tab, int newFilter, boolean left)
	{
		// Ignores a missing view and re-selection of the tab already active; the filter constants
		// are positive, so filter >= 0 holds.
		if (tab != null && filter >= 0 && tab != currentTab)
		{
			// switch settings
			if (currentTab != null) currentTab.setBackgroundResource(currentLeft ? R.drawable.tab_left : R.drawable.tab_right);
			tab.setBackgroundResource(left ? R.drawable.tab_left_active : R.drawable.tab_right_active);
			currentTab = tab;
			currentLeft = left;
			filter = newFilter;

			// and load rbts!
			findViewById(R.id.loading).setVisibility(View.VISIBLE);
			// Items are cleared so the old tab's RBTs don't show while the new ones load. Passing
			// true scrolls the list to the top when the read finishes.
			adapter.setItems(null);
			new AsyncReadRbts().executeParallel(true);
		}
	}

	protected void prepareProfileReceiver()
	{
		// On any PROFILE_UPDATE the current tab is re-read without scrolling. This includes the
		// broadcast sent by this screen's own set-as-default.
		profilesReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				Log.debug("Profile update received in My RBT");

				findViewById(R.id.loading).setVisibility(View.VISIBLE);
				new AsyncReadRbts().executeParallel(false);
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cz.o2.domobilu.PROFILE_UPDATE");
		application.getBroadcastManager().registerReceiver(profilesReceiver, intentFilter);
	}

	protected void prepareRbtReceiver()
	{
		rbtReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Deletions sent by this screen carry fromMyRbts=true and are skipped, because
				// AsyncDeleteRbt has already removed the item. An rbtId of 0 means none was given.
				if (intent.getBooleanExtra("fromMyRbts", false) == false)
				{
					int rbtId = intent.getIntExtra("rbtId", 0);
					if (rbtId != 0)
					{
						Log.debug("RBT deletion received in My RBT");

						ArrayList<Rbt> items = adapter.getItems();
						// The loop breaks right after remove, so the for-each iterator never
						// advances over the changed list, which would throw
						// ConcurrentModificationException.
						for (Rbt item : items)
						{
							if (item.getId() == rbtId)
							{
								items.remove(item);
								adapter.setItems(items);
								break;
							}
						}
					}
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cz.o2.domobilu.RBT_DELETE");
		application.getBroadcastManager().registerReceiver(rbtReceiver, intentFilter);
	}

	// --------------------------------------------------------------------------------
	// Background processes
	// --------------------------------------------------------------------------------
	private class AsyncSetAsDefaultRbt extends WaitingAsyncTask<MyRbts, RbtProfile.TimeInterval, Void> {
		public AsyncSetAsDefaultRbt(MyRbts activity) {
			super(activity);
		}

		@Override
		protected Boolean doInBackground(RbtProfile.TimeInterval... params)
		{
			boolean result = false;

			// Uses selectedRbt as it is when the task runs. On success the RBT's title is stored
			// as the default title, and on failure the error is kept in errorResult.
			RbtProfile.TimeInterval timeInterval = params[0];
			RbtSelfcareApi rbtSelfcareApi = new RbtSelfcareApi(application);
			AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>();
			errorRef.set(null);
			result = rbtSelfcareApi.setDefaultRbt(selectedRbt.getId(), timeInterval, 0, null, null, errorRef);
			if (!result) errorResult = errorRef.get();
			else application.getRbtService().setDefaultTitle(selectedRbt.getTitle());
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);

			// On success, PROFILE_UPDATE with default=true reaches this screen's receiver and
			// RbtDefault. The list is then re-read and RbtDefault is opened.
			if (result)
			{
				Intent intent = new Intent("cz.o2.domobilu.PROFILE_UPDATE");
				intent.putExtra("default", true);
				intent.putExtra("rbtId", selectedRbt.getId());
				application.getBroadcastManager().sendBroadcast(intent);

				findViewById(R.id.loading).setVisibility(View.VISIBLE);
				new AsyncReadRbts().executeParallel(false);

				Intent itnt = new Intent(application, RbtDefault.class);
				startActivity(itnt);
			}
		}
	}

	private class AsyncDeleteRbt extends WaitingAsyncTask<MyRbts, Rbt, Void> {
		private Rbt item;
		private boolean isDefault = false;

		public AsyncDeleteRbt(MyRbts activity) {
			super(activity);
		}

		@Override
		protected Boolean doInBackground(Rbt... params)
		{
			Boolean result = false;
			item = params[0];
			if (item == null) return false;

			// is default?
			if (item.getDefaultProfiles() != null)
			{
				for (RbtProfile defaultProfile : item.getDefaultProfiles())
				{
					if (defaultProfile.getTimeInterval() == RbtProfile.TimeInterval.WHOLE_DAY)
					{
						isDefault = true;
						break;
					}
				}
			}

			RbtSelfcareApi rbtSelfcareApi = new RbtSelfcareApi(application);
			AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>();
			errorRef.set(null);
			result = rbtSelfcareApi.deleteRbt(item.getId(), errorRef);
			if (!result)
			{
				errorResult = errorRef.get();
				return false;
			}
			else if (isDefault)
			{
				application.getRbtService().setDefaultTitle(null);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			if (result)
			{
				// Removes the item locally; the broadcast is marked fromMyRbts, so this screen's
				// own receiver ignores it.
				adapter.getItems().remove(item);
				adapter.notifyDataSetChanged();

				Intent intent = new Intent("cz.o2.domobilu.RBT_DELETE");
				intent.putExtra("default", isDefault);
				intent.putExtra("rbtId", item.getId());
				intent.putExtra("fromMyRbts", true);
				application.getBroadcastManager().sendBroadcast(intent);

				Toast.makeText(receiver, R.string.delete_rbt_done, Toast.LENGTH_SHORT).show();
			}
		}
	}

	protected class AsyncLoadRbts extends ParallelAsyncTask<Void, Void, Boolean> {
		/**
		 * Passed to every preload call; if it is true after a successful run, the list is read
		 * again.
		 */
		AtomicReference<Boolean> changed = new AtomicReference<Boolean>();

		protected void onPreExecute()
		{
			// While nothing is shown yet, the loading view serves as the list's empty view.
			if (adapter.isEmpty()) list.setEmptyView(findViewById(R.id.loading));
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			Boolean result = null;

			// Returns false at the first step that fails, null if cancelled between steps,
			// otherwise the result of preloadAllRbts.
			changed.set(false);
			if (!isCancelled())
			{
				changed.set(false);
				if (!RbtSelfcareApi.preloadAllContacts(application, changed)) return false; else if (isCancelled()) return null;
				if (!RbtSelfcareApi.preloadAllGroups(application, changed)) return false; else if (isCancelled()) return null;
				if (!RbtSelfcareApi.preloadAllProfiles(application, changed)) return false; else if (isCancelled()) return null;
				result = RbtSelfcareApi.preloadAllRbts(application, false, changed);
			}

			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			findViewById(R.id.loading).setVisibility(View.GONE);
			list.setEmptyView(null);

			// On failure with an empty list, the empty row is shown with the connection error
			// text.
			if (!result)
			{
				if (adapter.isEmpty())
				{
					((TextView)emptyRow.findViewById(R.id.text)).setText(R.string.connection_error);
					list.addFooterView(emptyRow, null, false);
				}
			}
			else
			{
				// changed?
				if (changed.get().booleanValue())
				{
					findViewById(R.id.loading).setVisibility(View.VISIBLE);
					new AsyncReadRbts().executeParallel(false);
				}
			}
		}
	}

	private class AsyncReadRbts extends ParallelAsyncTask<Boolean, Void, Void> {
		protected ArrayList<Rbt> rbts;
		private boolean scrollTop;
		private int readFilter;

		@Override
		protected void onPreExecute()
		{
			// The filter is captured on the UI thread when the task starts, so onPostExecute can
			// tell whether the user switched tabs in the meantime.
			readFilter = filter;
		}

		@Override
		protected Void doInBackground(Boolean... params)
		{
			// True when started from switchTab, false for refreshes, which keep the scroll
			// position.
			scrollTop = params[0];

			try
			{
				// The filter captured when the task started is used; true asks for assigned RBTs.
				// On an exception rbts stays null and the list is emptied.
				rbts = rbtSelfcareModel.getRbtsWithProfile(readFilter == FILTER_ASSIGNED);
			} catch (Exception e) {
				Log.error(e);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (readFilter != filter) return;
			list.removeFooterView(emptyRow);
			adapter.setItems(rbts);
			if (scrollTop) list.setSelection(0);

			// preload, if necessary
			if (!profilesPreloaded)
			{
				preloadTask = new AsyncLoadRbts();
				preloadTask.executeParallel();
				profilesPreloaded = true;
			}

			findViewById(R.id.loading).setVisibility(View.GONE);
		}
	}
}
