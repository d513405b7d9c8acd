/*
 * Lists the signed-in user's library magazines in a single-column grid and swaps the list for a
 * login form while no user is authorized. The base listing's storage hooks (URL, count, load,
 * save) return null, zero or false when unauthorized and otherwise go through MagazinesModel. A
 * local receiver for user-update broadcasts and the login helper's callbacks both lead to
 * updateLoginForm, which shows either the list or the form. The receiver also restarts the list
 * once the user becomes authorized. It is registered in onViewCreated and unregistered in
 * onDestroyView.
 */
package cz.o2.domobilu.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.Library;
import cz.o2.domobilu.adapters.LibraryAllAdapter;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.entities.gson.MagazinesListingResponse;
import cz.o2.domobilu.models.MagazinesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.LoginHelper;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.tools.UserUpdater;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;

/**
 * Fragment responsible for library magazines listing
 */
public class LibraryFragment extends
		ListingFragment<Magazine, MagazinesListingResponse, LibraryAllAdapter> implements
		LoginHelper.LoginHolderInterface {

	/**
	 * Page size large enough to load the whole library as one page, which is why
	 * deleteItemsFromPage only acts on page 0.
	 */
	private static final int ITEMS_ON_PAGE = 999999;
	private MagazinesModel magazinesModel;
	private BroadcastReceiver userReceiver;
	/**
	 * Authorization state as of the last finished user update; the receiver compares it with the
	 * current state to detect a new login.
	 */
	private boolean userAuthorized;
	/**
	 * True while a user-update broadcast reports an update in progress; updateLoginForm leaves
	 * both views alone while this holds during the first update.
	 */
	private boolean updatingUser;
	private LoginHelper loginHelper;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		magazinesModel = new MagazinesModel(application);
		loginHelper = new LoginHelper(activity, this, fragmentView);
		((ExtendedGridView) fragmentView.findViewById(R.id.list)).setNumColumns(1);
		setItemsOnPage(ITEMS_ON_PAGE);
		// Besides registering, records the current update and authorization state so the first
		// broadcast is compared against real values.
		prepareUserReceiver();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		updateLoginForm();
	}

	@Override
	public void onDestroyView() {
		try {
			// A failed unregister is only logged, so super.onDestroyView still runs.
			application.getBroadcastManager().unregisterReceiver(userReceiver);
		} catch (Exception e) {
			Log.error(e);
		}
		super.onDestroyView();
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// A new adapter is built so the rows are created again for the new configuration.
		restartList(createAdapter());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The login helper sees key events first; only keys it does not consume reach the base
		// fragment.
		return loginHelper.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
	}

	@Override
	protected LibraryAllAdapter createAdapter() {
		return new LibraryAllAdapter(activity);
	}

	@Override
	public String getApiUrl() {
		// Yields null instead of the library endpoint while no user is authorized.
		return !activity.isUserAuthorized() ? null : Api.API_URL + "/magazine/library";
	}

	@Override
	protected MagazinesListingResponse parseJson(String json) throws Exception {
		return Tools.parseJson(json, MagazinesListingResponse.class);
	}

	@Override
	protected int getAllItemsCount() {
		return !activity.isUserAuthorized() ? 0 : magazinesModel.getLibraryCount();
	}

	@Override
	protected ArrayList<Magazine> loadItems(int page, int count) {
		// page and count are ignored; the whole stored library is returned.
		return !activity.isUserAuthorized() ? null : magazinesModel.getLibrary();
	}

	@Override
	protected boolean saveItems(ArrayList<Magazine> items, int page, boolean onEnd) {
		boolean success = false;
		if (activity.isUserAuthorized()) {
			try {
				// page is ignored here; onEnd is passed to the model.
				magazinesModel.insertLibrary(items, onEnd);
				success = true;
			} catch (Exception e) {
				Log.error(e);
			}
		}
		return success;
	}

	@Override
	protected void deleteItemsFromPage(int page) {
		// Only page 0 clears the stored library; with ITEMS_ON_PAGE this is the single page.
		if (page == 0) {
			magazinesModel.deleteLibrary();
		}
	}

	@Override
	public void setAsyncSendPinTask(LoginHelper.AsyncSendPin task) {
		((Library) activity).sendPinTask = task;
	}

	@Override
	public void setAsyncLoginTask(LoginHelper.AsyncLogin task) {
		((Library) activity).loginTask = task;
	}

	@Override
	public void onLoginBack() {
	}

	@Override
	public void onLoginFinished() {
		updateLoginForm();
	}
	
	/**
	 * Hide the keyboard of the login form
	 */
	public void cancelLogin() {
		loginHelper.hideKeyboard();
	}

	@Override
	protected void onConnectivityChange(boolean connected) {
		super.onConnectivityChange(connected);
		updateLoginForm();
	}

	protected void prepareUserReceiver() {
		userReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// A broadcast without the "updating" extra counts as a finished update.
				updatingUser = intent.getBooleanExtra("updating", false);
				if (!updatingUser) {
					updateLoginForm();
					// Restarts only on the change from unauthorized to authorized; a logout is
					// handled by updateLoginForm hiding the list.
					if (!userAuthorized && activity.isUserAuthorized()) {
						restartList();
					}
					userAuthorized = activity.isUserAuthorized();
				}
			}
		};
		IntentFilter updateIntentFilter = new IntentFilter();
		updateIntentFilter.addAction("cz.o2.domobilu.USER_UPDATE");
		application.getBroadcastManager().registerReceiver(userReceiver, updateIntentFilter);
		updatingUser = UserUpdater.isUpdating();
		userAuthorized = activity.isUserAuthorized();
	}

	protected void updateLoginForm() {
		Log.debug("Updating login form");
		// While the first user update is running, neither the list nor the login form is switched.
		if (!(updatingUser && UserUpdater.isFirstUpdate())) {
			if (activity.isUserAuthorized()) {
				loginHelper.hide();
				itemsList.setVisibility(View.VISIBLE);
			} else {
				itemsList.setVisibility(View.GONE);
				loginHelper.show();
			}
		}
	}
}
