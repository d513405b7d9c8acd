package cz.o2.domobilu.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.gardenex.kit.common.JavaUtils;
import com.gardenex.kit.common.extension.ContextKt;

import cz.o2.active.activities.BasementActivity;
import cz.o2.active.api.AdobeApi;
import cz.o2.active.api.ExponeaApi;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.application.O2Application;

import javax.inject.Inject;

/**
 * Base for app fragments. It holds the injected services, listens for cellular connectivity
 * changes while started, refreshes the user on start when allowed, and tracks a screen view on
 * every start.
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * The application.
	 */
	@Deprecated
	protected static final O2Application application = O2Application.getInstance();

	/**
	 * The user manager.
	 */
	@Deprecated
	protected @Inject UserManager userManager;

	/**
	 * The adobe api.
	 */
	protected @Inject AdobeApi adobeApi;

	/**
	 * The exponea api.
	 */
	protected @Inject ExponeaApi exponeaApi;

	/**
	 * The deep links handler.
	 */
	protected @Inject DeepLinksHandler deepLinksHandler;

	/**
	 * The user API.
	 */
	protected @Inject UserApi userApi;

	/**
	 * Clean architecture: User repository.
	 */
	protected @Inject UserRepository userRepository;

	/**
	 * The view.
	 */
	protected View rootView;

	/**
	 * A page tracked flag.
	 */
	protected boolean pageTracked;

	/**
	 * True if cellular data is connected.
	 */
	private boolean connected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Seeds the last known cellular state. Without it, the first broadcast could not tell a
		// fresh connection from an unchanged one.
		connected = JavaUtils.isCellularConnected(requireContext());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Monitor for mobile data connectivity changes
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on the application context on every start and removed in onStop, so
		// registrations stay paired. Unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		ContextKt.registerReceiverCompat(application, connectivityReceiver, intentFilter);
		// Update user unless an update is running or the next update time has not come yet
		if (!userApi.getUpdateInProgress() && SystemClock.elapsedRealtime() >= userApi.getNextUpdateTime()) {
			userApi.updateUser(false);
		}
		// Track screen view
		trackScreenView();
	}

	@Override
	public void onStop() {
		// Unregister the broadcast receiver for monitoring
		application.unregisterReceiver(connectivityReceiver);
		super.onStop();
	}

	/**
	 * Tells if this fragment handles "Up" key like back button.
	 *
	 * @return True if the "Up" key works as back button.
	 */
	public boolean isBackEnabled() {
		// Defaults to false; subclasses override it to treat "Up" as back.
		return false;
	}

	/**
	 * Refreshes the options menu contents.
	 */
	protected final void refreshOptionsMenu() {
		// getActivity() is null while detached; the menu refresh is then skipped.
		if (getActivity() != null)
			getActivity().invalidateOptionsMenu();
	}

	/**
	 * Tracks screen view using the action bar (or activity) title and the screen name.
	 * This method is automatically invoked on start, or you can invoke it manually.
	 */
	protected void trackScreenView() {
		// May be called manually at any time, so it returns quietly when the fragment is not
		// attached.
		if (getContext() == null)
			return;

		// Assumes the host is a BasementActivity; any other host throws ClassCastException here.
		BasementActivity activity = ((BasementActivity) getActivity());
		ActionBar actionBar = activity.getSupportActionBar();
		CharSequence title = (actionBar != null) ? actionBar.getTitle() : null;
		// Falls back to the activity title when there is no action bar or it yields null.
		if (title == null)
			title = activity.getTitle();
		adobeApi.trackScreenView(title, getScreenName());
		// Track page visit of the current open screen
		exponeaApi.trackPageVisit(title);
		pageTracked = true;
	}

	/**
	 * Gets the screen name of the current fragment.
	 *
	 * @return The screen name.
	 */
	@NonNull
	protected abstract String getScreenName();

	/**
	 * This method is called when cellular data network is just switched between enabled/disabled.
	 *
	 * @param connectedJustNow True if cellular data has just been connected.
	 */
	protected void onConnectivityChanged(boolean connectedJustNow) {
		// Here a fragment can update itself if the connectedJustNow is true
	}

	/**
	 * Here we receive broadcasts for "connectivity" intents.
	 */
	private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		// connectedJustNow is true only on a change from disconnected to connected. A disconnect
		// or a repeated broadcast with an unchanged state passes false.
		@Override
		public void onReceive(Context context, Intent intent) {
			// Get connected value before the new status has been stored
			boolean connectedJustNow = !connected && JavaUtils.isCellularConnected(context);
			// Store the new connected value
			connected = JavaUtils.isCellularConnected(context);
			// Check for just changed state
			onConnectivityChanged(connectedJustNow);
		}
	};
}
