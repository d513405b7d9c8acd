/*
 * Shows the magazines downloaded to the device in a one-column grid and lets the user select some
 * and delete their downloaded content. Loading runs as a chain of two parallel background tasks.
 * AsyncReadDownloaded reads the stored list from MagazinesModel and shows it, then starts
 * AsyncLoadDownloaded, which asks the shared MagazinesReader to update downloaded magazines and
 * reloads the list. A broadcast receiver restarts the chain whenever a DOWNLOADED or OPENED
 * broadcast carries a positive magazineId. The adapter holds the selection mode; the options menu,
 * back key and level-up navigation toggle it and switch the activity title to match.
 */
package cz.o2.domobilu.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.Library;
import cz.o2.domobilu.adapters.LibraryDownloadedAdapter;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.models.MagazinesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.MagazinesReader;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.tools.WaitingAsyncTask;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;
import java.util.Collection;

public class LibraryDownloadedFragment extends BaseFragment {

	/**
	 * Downloaded magazines adapter.
	 */
	private LibraryDownloadedAdapter adapter; 

	/**
	 * Receiver for broadcast telling about downloaded or opened magazine.
	 */
	private BroadcastReceiver downloedingReceiver;

	/**
	 * List view.
	 */
	private ExtendedGridView list;

	/**
	 * Empty row placeholder.
	 */
	private ViewGroup emptyRow;

	/**
	 * Shared reader taken in onViewCreated; its loader is started in onStart and released in
	 * onStop, so those two calls stay paired with the visible part of the lifecycle.
	 */
	private MagazinesReader magazinesReader;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.list, container, false);
		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		magazinesReader = MagazinesReader.getInstance(application);
		adapter = new LibraryDownloadedAdapter(activity, magazinesReader);

		list = (ExtendedGridView) fragmentView.findViewById(R.id.list);
		list.setNumColumns(1);
		// The footer is added before the adapter is set and removed straight after; later calls to
		// showEmptyRow add a placeholder back only when one is needed.
		showEmptyRow(0);
		list.setAdapter(adapter);
		hideEmptyRow();

		setHasOptionsMenu(true);
		prepareDownloadingReceiver();

		new AsyncReadDownloaded().executeParallel();
	}

	@Override
	public void onStart() {
		super.onStart();
		magazinesReader.initeLoader(activity);
	}
	
	@Override
	public void onStop() {
		magazinesReader.doneLoader(activity);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		try {
			application.getBroadcastManager().unregisterReceiver(downloedingReceiver);
		} catch (Exception ex) {
			Log.error(ex);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			// The same menu item works in two steps: the first tap enters selection mode, and a
			// tap while in selection mode deletes the checked magazines.
			case R.id.remove_downloaded:
				if (adapter.isSelectionMode()) {
					removeDownloaded(adapter.getCheckedItems());
				} else {
					setSelectionContactsMode(true);
				}
				break;			
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	@Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);

		// A non-empty list gets a fresh adapter and is read again; an empty list keeps its adapter
		// and its placeholder row as they are.
		if (!adapter.isEmpty()) {
			adapter = new LibraryDownloadedAdapter(activity, magazinesReader);
			list.setAdapter(adapter);
			new AsyncReadDownloaded().executeParallel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event leaves selection mode, so repeats from a held key fall
		// through, and returning true keeps the fragment from being left.
		if (adapter.isSelectionMode() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setSelectionContactsMode(false);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean canGoLevelUp() {
		// Returning false keeps navigation on this screen while the call only ends selection mode.
		if (adapter.isSelectionMode()) {
			setSelectionContactsMode(false);
			return false;
		}
		return super.canGoLevelUp();
	}

	/**
	 * Set this fragment in selection mode.
	 * @param toggle True for selection mode
	 */
	private void setSelectionContactsMode(boolean toggle) {
		setSelectionContactsMode(toggle, true);
	}

	/**
	 * Set this fragment in selection mode.
	 * @param selectionMode True for selection mode
	 * @param invalidateAdapter True to invalidate the adapter
	 */
	private void setSelectionContactsMode(boolean selectionMode, boolean invalidateAdapter) {
		if (selectionMode) {
			activity.setTitle(R.string.remove_data);
		} else {
			activity.setTitle(R.string.library);
		}
		adapter.setSelectionMode(selectionMode, invalidateAdapter);
	}

	/**
	 * Ends selection mode.
	 */
	public void endSelectionMode() {
		if (adapter != null && adapter.isSelectionMode()) {
			setSelectionContactsMode(false);
		}
	}

	public boolean isSelectionMode() {
		return adapter.isSelectionMode();
	}

	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	public boolean hasChacked() {
		// Reports the adapter's checked state only while selection mode is on, so it is false
		// outside that mode.
		return adapter.isSelectionMode() && adapter.hasChacked();
	}

	/**
	 * Shows last item placeholder.
	 * @param messageId Placeholder message ID or 0 for no message
	 */
	protected void showEmptyRow(int messageId) {
		// The footer is inflated and attached only once; later calls just change its text, and a
		// messageId of 0 leaves the current text untouched.
		if (emptyRow == null) {
			emptyRow = (ViewGroup) application.getInflater().inflate(R.layout.list_empty_row, null);
			list.addFooterView(emptyRow, null, false);
		}
		if (messageId > 0) {
			TextView text = (TextView) emptyRow.findViewById(R.id.text);
			text.setText(messageId);
		}
	}

	/**
	 * Removes empty row placeholder.
	 */
	protected void hideEmptyRow() {
		// Clearing the field lets the next showEmptyRow inflate and attach a new footer.
		if (emptyRow != null) {
			list.removeFooterView(emptyRow);
			emptyRow = null;
		}
	}

	/**
	 * Prepares receiver for downloading broadcast.
	 */
	public void prepareDownloadingReceiver() {
		// Any earlier receiver is unregistered first, so a repeated call does not leave two
		// receivers each starting a reload for the same broadcast.
		if (downloedingReceiver != null) {
			try {
				application.getBroadcastManager().unregisterReceiver(downloedingReceiver);
			} catch (Exception ex) {
				Log.error(ex);
			}
		}
		downloedingReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				int magazineId = intent.getIntExtra("magazineId", 0); 
				// Broadcasts without a positive magazineId are ignored.
				if (magazineId > 0) {
					Log.debug("Downloading or opened intent received in downloaded magazines");
					
					//reload downloaded magazines
					new AsyncReadDownloaded().executeParallel();
				}
			}
		};

		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction("cz.o2.domobilu.DOWNLOADED");
		ifilter.addAction("cz.o2.domobilu.OPENED");
		application.getBroadcastManager().registerReceiver(downloedingReceiver, ifilter);
	}

	/**
	 * Removes downloaded content of given magazines.
	 * @param magazines Magazines to delete downloaded content
	 */
	protected void removeDownloaded(Collection<Magazine> magazines) {
		// An empty collection only logs a warning; no task is started.
		if (magazines.isEmpty()) {
			Log.warning("No magazines to delete");
		} else {
			AsyncDeleteDownloaded asyncTask = new AsyncDeleteDownloaded((Library) activity);
			((Library) activity).deleteDownloadedTask = asyncTask;
			asyncTask.executeParallel(magazines);
		}
	}

	/**
	 * Async task for deleting downloaded magazine.
	 */
	public class AsyncDeleteDownloaded extends WaitingAsyncTask<Library, Collection<Magazine>, Void> {

		private Collection<Magazine> magazines;

		public AsyncDeleteDownloaded(Library activity) {
			super(activity);
		}

		@Override
		protected Boolean doInBackground(Collection<Magazine>... params) {
			magazines = params[0];
			for (Magazine m : magazines) {
				Log.info("Deleting magazine: " + m.getId());
				magazinesReader.delete(m.getId());
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				// Leaves selection mode with invalidateAdapter set to false.
				setSelectionContactsMode(false, false);
			}
		}
	}


	/**
	 * Async task for loading information about downloaded magazine.
	 */
	private class AsyncReadDownloaded extends ParallelAsyncTask<Void, Void, Boolean> {

		private ArrayList<Magazine> loadedMagazines;

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean result = false;
			try {
				MagazinesModel mm = new MagazinesModel(application);
				loadedMagazines = mm.getDownloadedMagazines();

				result = true;
			} catch (Exception ex) {
				Log.error(ex);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			hideEmptyRow();

			// A failed read or null list makes the loading view the list's empty view while the
			// update step runs.
			if (!result || loadedMagazines == null) {
				list.setEmptyView(fragmentView.findViewById(R.id.loading));
			} else {
				//add loaded items and show results
				adapter.setItems(loadedMagazines);
				if (loadedMagazines.isEmpty()) {
					showEmptyRow(R.string.no_magazines_found);
				}
			}
			// The update task starts after every read, whether the read succeeded or not.
			new AsyncLoadDownloaded().executeParallel();
		}
	}


	/**
	 * Async task for updating downloaded magazines and reloading them.
	 */
	private class AsyncLoadDownloaded extends ParallelAsyncTask<Void, Void, Boolean> {

		private ArrayList<Magazine> loadedMagazines;

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean result = false;
			// When the reader's update fails, loadedMagazines stays null and the result is false.
			if (!magazinesReader.updateDownloadedMagazines()) {
				result = false;
			} else {
				MagazinesModel mm = new MagazinesModel(application);
				loadedMagazines = mm.getDownloadedMagazines();

				result = true;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The loading view and the empty view are cleared whatever the outcome.
			fragmentView.findViewById(R.id.loading).setVisibility(View.GONE);
			list.setEmptyView(null);

			if (!result) {
				// The error row appears only if the earlier read showed nothing; otherwise the
				// list from the read stays and only a toast is shown.
				if (adapter.isEmpty()) {
					showEmptyRow(R.string.connection_error);
				}
				Tools.showConnectionErrorToast();
			} else {
				// An empty or missing result keeps the current items instead of clearing them: if
				// the read showed 3 magazines and the update returns 0, the 3 stay shown and no
				// placeholder is added.
				if (loadedMagazines != null && !loadedMagazines.isEmpty()) {
					adapter.setItems(loadedMagazines);
				} else {
					if (adapter.isEmpty()) {
						showEmptyRow(R.string.no_magazines_found);
					}
				}
			}
		}
	}
}
