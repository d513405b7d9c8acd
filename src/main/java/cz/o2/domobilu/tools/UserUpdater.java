/*
 * Keeps the signed-in user's data current by running the user update on a parallel background task
 * and announcing when it starts and ends as local broadcasts of USER_UPDATE_ACTION with the extras
 * "updating" and "result". All state is static and shared: application must be set before any
 * call, updating is raised in onPreExecute and dropped in onPostExecute, firstUpdate stays true
 * until the first task finishes, and lastUpdate throttles start-up updates. After a successful
 * update the task may also start a session through autologin.
 */
package cz.o2.domobilu.tools;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.application.Config;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.models.UrlModel;

import java.util.concurrent.atomic.AtomicReference;

public class UserUpdater {
	/**
	 * Five minutes in milliseconds, 300000; with lastUpdate at 1,000,000 a start-up update is
	 * allowed again from 1,300,000.
	 */
	public final static long UPDATE_INTERVAL = 1000 * 60 * 5; // 5 min

	public final static String USER_UPDATE_ACTION = "cz.o2.domobilu.USER_UPDATE";

	public static O2Application application;

	public static boolean updating;
	
	private static boolean firstUpdate = true;
	
	private static long lastUpdate;

	public static void updateUser() {
		updateUser(false);
	}
	
	public static void updateUser(boolean refresh) {
		// A forced refresh starts even while a task is running, so two tasks can overlap.
		if (!updating || refresh)
			startUpdating(refresh);
	}

	public static void updateUserOnStart() {
		if (!updating) {
			// Zero means no update has started since the process began.
			if (lastUpdate == 0 || SystemClock.elapsedRealtime() >= (lastUpdate + UPDATE_INTERVAL)) {
				if (firstUpdate) {
					try {
						UrlModel m = new UrlModel(application);
						String url = Api.API_URL + "/user/";
						// Before the very first update the ETag kept for the user URL is removed;
						// a failure here is only logged and the update still starts.
						m.deleteETag(url);
					} catch (Exception e) {
						Log.error(e);
					}
				}
				
				startUpdating(false);
			}
		}
	}

	public static boolean isUpdating() {
		return updating;
	}
	
	public static boolean isFirstUpdate() {
		return firstUpdate;
	}

	private static void startUpdating(boolean refresh) {
		// Stamped before the online check, so an offline attempt also starts the five-minute wait.
		lastUpdate = SystemClock.elapsedRealtime();
		
		if (!application.isOnline()) {
			Log.info("Updating user information cancelled, application is offline");
			// notify activity
			Intent intent = new Intent(USER_UPDATE_ACTION);
			// The offline path reports a finished, failed update without touching updating.
			intent.putExtra("updating", false);
			intent.putExtra("result", false);
			application.getBroadcastManager().sendBroadcast(intent);
		} else {
			new AsyncUpdateUser().executeParallel(refresh);
		}
	}

	private static boolean isAutologinEnabled() {
		return application.getSharedPreferences().getBoolean("autologinEnabled", true);
	}
	
	private static void disableAutologin() {
		SharedPreferences.Editor editor = application.getSharedPreferences().edit();
		editor.putBoolean("autologinEnabled", false);
		editor.commit();

	}
	
	protected static class AsyncUpdateUser extends ParallelAsyncTask<Boolean, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			updating = true;
			// notify activity
			Intent intent = new Intent(USER_UPDATE_ACTION);
			intent.putExtra("updating", true);
			application.getBroadcastManager().sendBroadcast(intent);
		}

		@Override
		protected Boolean doInBackground(Boolean... refresh) {
			UserApi apiUser = new UserApi(application);
			// refresh[0] needs at least one argument, which executeParallel always supplies here.
			boolean result = apiUser.update(refresh[0], firstUpdate);

			if(!result){
				return false;
			}
				

			// session autologin
			if (UserUpdater.isAutologinEnabled()
					&& application.getUser().isAuthorized() && application.getSessionId() == null
					&& Config.SIMULATED_MSISDN == null) {
				AtomicReference<ErrorResult> errorResult = new AtomicReference<ErrorResult>(null);
				Log.info("Autologin enabled for: "+application.getUser().getMsisdn());
				if (apiUser.startSession(application.getUser().getMsisdn(), errorResult)) {
					// The preference is cleared only after a session starts, so autologin is tried
					// on each successful update until it works.
					disableAutologin();
				}
			}
			// A failed session start does not change the result, which reflects only the user
			// update.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			updating = false;
			// Cleared even when the update failed.
			firstUpdate = false;
			// notify activity
			Intent intent = new Intent(USER_UPDATE_ACTION);
			intent.putExtra("updating", false);
			intent.putExtra("result", result);
			application.getBroadcastManager().sendBroadcast(intent);
		}

	}

	/** Nastartuje stahovani se zpozdenim */
	public static void startRefreshing() {		
		// The Handler binds to the calling thread's Looper, so this must be called on a thread
		// that has one.
		final Handler handler = new Handler();

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Runs after 10 seconds as a forced refresh, ignoring updating and leaving
				// lastUpdate unchanged.
				new AsyncUpdateUser().executeParallel(true);

			}
		}, 10000);

	}
}
