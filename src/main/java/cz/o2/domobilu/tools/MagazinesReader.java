/*
 * Wraps the magazine Loader library as a process-wide singleton: it configures the library, starts
 * and cancels downloads, opens and deletes magazines, and relays progress to the rest of the app
 * as local broadcasts. Each active download has an entry in downloads keyed by magazine id. Full
 * downloads also carry a status-bar notification, while previews do not. A shared
 * BroadcastReceiver listens for the library's page-loaded and exception broadcasts and is
 * reference-counted: each started download adds one, each completion, error or cancellation
 * removes one, and it is unregistered at zero. initeLoader must be called before download,
 * downloadPreview, cancelDownloading, read or readPreview, since they all use magazineLoader.
 */
package cz.o2.domobilu.tools;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zentaza.core.PubListInfo;
import com.zentaza.core.util.IOUtil;
import com.zentaza.vw.Config;
import com.zentaza.vw.Loader;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MagazineDetail;
import cz.o2.domobilu.activities.MagazineSection;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.models.MagazinesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class MagazinesReader {
	public static final String DOWNLOAD_PROGRESS_ACTION = "cz.o2.domobilu.DOWNLOAD_PROGRESS";
	public static final String DOWNLOADED_ACTION = "cz.o2.domobilu.DOWNLOADED";
	public static final String OPENED_ACTION = "cz.o2.domobilu.OPENED";
	/**
	 * Seven days in milliseconds, 7 * 24 * 60 * 60 * 1000 = 604,800,000; partial downloads older
	 * than this are deleted by updateDownloadedMagazines.
	 */
	public static final int CEANUP_INCOMPLETE_TIME = 7 * 24 * 60 * 60 * 1000;

	private O2Application application;
	private Loader magazineLoader;
	private static MagazinesReader instance; 
	/**
	 * Active downloads by magazine id; an entry exists from the start of a download until it
	 * completes, fails or is cancelled.
	 */
	private SparseArray<DownloadingInfo> downloads = new SparseArray<DownloadingInfo>();
	private BroadcastReceiver downloadingReceiver;
	/**
	 * Number of downloads started and not yet ended; the receiver is unregistered when it falls to
	 * zero.
	 */
	private int downloadingReceiversCount;
	
	/**
	 * Activity the current loader was created for; only that activity releases it in doneLoader.
	 */
	Activity initializedOnActivity;
	
	/**
	 * Last reported page position and total for a download; notificationHolder is null for
	 * previews.
	 */
	public class DownloadingInfo {
		private NotificationHolder notificationHolder;
		public int position;
		public int maximum;
		
		DownloadingInfo(NotificationHolder holder)	{
			notificationHolder = holder;
		}
	}
	
	/**
	 * Keeps the views and the notification so progress updates can change and repost the same
	 * notification.
	 */
	private class NotificationHolder {
		public RemoteViews remoteViews;
		public Notification notification;
		public String title;
		
		NotificationHolder(String title, RemoteViews remoteViews, Notification notification) {
			this.title = title;
			this.remoteViews = remoteViews;
			this.notification = notification;
		}
	}
	
	/**
	 * Sets up the library's global Config once, when the singleton is created.
	 */
	private MagazinesReader(O2Application application) {
		this.application = application;
		Config.init(application);
		Config.getInstance().setDebug(false);
		Config.getInstance().setImgUrl("http://mobile.example/mopa/img_f/?url=");
		Config.getInstance().setCredentials("", "");
	}

	/**
	 * Creates the instance on the first call; the argument is ignored on later calls.
	 */
	public static MagazinesReader getInstance(O2Application application) {
		if (instance == null)
			instance = new MagazinesReader(application);
		
		return instance;
	}
	
	/**
	 * Called before each download so the library uses the current result of appendToken.
	 */
	private void configureDownloadUrl() {
		// Token-bearing proxy URL, ending with a separator for further query parameters
		String url = application.appendToken("https://downloads.example/ddwn/proxy.php");
		url += (url.contains("?") ? "&" : "?");
		
		Config.getInstance().setApiUrl(url);
	}	
	
	public int getDownloadedPageCount(int publicationId) {
		return IOUtil.getDownloadedPageCount(publicationId);
	}
	
	public boolean isDownloadedAll(int publicationId) {
		return IOUtil.isDownloadedAll(publicationId, false);
	}

	public boolean isDownloadedPreview(int publicationId) {
		return IOUtil.isDownloadedAll(publicationId, true);
	}
	
	/**
	 * Releases any previous loader through doneLoader with the activity that created it, so the
	 * identity check there passes, then binds a new loader to this activity.
	 */
	public void initeLoader(Activity activity) {
		if (magazineLoader != null)
			doneLoader(initializedOnActivity);
		
		Log.debug("Initializing magazines loader");
		magazineLoader = Loader.getInstance(activity);
		initializedOnActivity = activity;
	}
	
	/**
	 * Ignored unless activity is the one passed to the last initeLoader, so a call from another
	 * activity leaves the current loader in place.
	 */
	public void doneLoader(Activity activity) {
		if (magazineLoader != null && initializedOnActivity == activity) {
			Log.debug("Releasing magazines loader");
			Loader.destroy();
			magazineLoader = null;
		}
	}

	public void download(Magazine magazine) {
		// The entry is added before the download starts so the receiver's isDownloading check
		// accepts its broadcasts.
		downloads.put(magazine.getId(), new DownloadingInfo(createProgressNotification(magazine)));
		configureDownloadUrl();
		magazineLoader.download(magazine.getId(), false);
		createDownloadingReceiver();
	}		
	
	public void downloadPreview(int magazineId) {
		// Previews get no notification, so their updates only broadcast progress.
		downloads.put(magazineId, new DownloadingInfo(null));
		configureDownloadUrl();
		magazineLoader.download(magazineId, true);
		createDownloadingReceiver();
	}		
	
	public boolean isDownloading(int magazineId) {
		return downloads.get(magazineId) != null;
	}

	public DownloadingInfo getDownloadingInfo(int magazineId) {
		return downloads.get(magazineId);
	}
	
	/**
	 * Does nothing for an id that is not downloading; otherwise stops the loader, removes the
	 * notification and the entry, drops one receiver reference and broadcasts progress with
	 * cancelled set.
	 */
	public void cancelDownloading(int magazineId) {
		DownloadingInfo dInfo = downloads.get(magazineId);
		if (dInfo != null) {
			magazineLoader.cancel(magazineId);
			
			if (dInfo.notificationHolder != null)
				cancelProgressNotification(magazineId);
			
			downloads.remove(magazineId);
			releaseDownloadingReceiver();
			Intent intent = new Intent(DOWNLOAD_PROGRESS_ACTION);
			intent.putExtra("magazineId", magazineId);
			intent.putExtra("cancelled", true);
			application.getBroadcastManager().sendBroadcast(intent);	
		}
	}
	
	/**
	 * Called for each page-loaded broadcast. position >= maximum means finished, e.g. position 20
	 * of maximum 20: the entry and a receiver reference are dropped, usage is recorded and
	 * DOWNLOADED is broadcast with downloaded true. Otherwise the counts are stored and
	 * DOWNLOAD_PROGRESS is broadcast. Missing extras default to 0, and 0 >= 0 also counts as
	 * finished.
	 */
	private void updateDownloading(int magazineId, int position, int maximum) {
		DownloadingInfo dInfo = downloads.get(magazineId);
		if (dInfo != null) {
			if (dInfo.notificationHolder != null)
				updateProgress(magazineId, dInfo.notificationHolder, position, maximum);
			
			if (position >= maximum) {
				downloads.remove(magazineId);
				releaseDownloadingReceiver();
				
				MagazinesModel model = new MagazinesModel(application);
				model.updateDowloadUsage(magazineId);	
				
				Intent intent = new Intent(DOWNLOADED_ACTION);
				intent.putExtra("magazineId", magazineId);
				intent.putExtra("downloaded", true);
				application.getBroadcastManager().sendBroadcast(intent);
			} else {
				dInfo.position = position;
				dInfo.maximum = maximum;
				Intent intent = new Intent(DOWNLOAD_PROGRESS_ACTION);
				intent.putExtra("magazineId", magazineId);
				intent.putExtra("position", position);
				intent.putExtra("maximum", maximum);
				application.getBroadcastManager().sendBroadcast(intent);						
			}
		}
	}
	
	/**
	 * On a library exception, drops the entry and a receiver reference and broadcasts progress
	 * with error set; full downloads also get a failure notification.
	 */
	private void errorDownloading(int magazineId) {
		DownloadingInfo dInfo = downloads.get(magazineId);
		if (dInfo != null) {
			if (dInfo.notificationHolder != null)
				errorProgress(magazineId, dInfo.notificationHolder);
	
			downloads.remove(magazineId);
			releaseDownloadingReceiver();
			Intent intent = new Intent(DOWNLOAD_PROGRESS_ACTION);
			intent.putExtra("magazineId", magazineId);
			intent.putExtra("error", true);
			application.getBroadcastManager().sendBroadcast(intent);	
		}
	}
	
	/**
	 * Opening records usage and broadcasts OPENED; readPreview does neither.
	 */
	public void read(int id) {
		magazineLoader.read(id, false);
		
		MagazinesModel model = new MagazinesModel(application);
		model.updateDowloadUsage(id);		
		
		Intent intent = new Intent(OPENED_ACTION);
		intent.putExtra("magazineId", id);
		application.getBroadcastManager().sendBroadcast(intent);
	}

	public void readPreview(int id) {
		magazineLoader.read(id, true);
	}
	
	/**
	 * Removes the files and the stored download record, then broadcasts DOWNLOADED with downloaded
	 * false.
	 */
	public void delete(int id) {
		IOUtil.deletePublication(id);
		MagazinesModel model = new MagazinesModel(application);
		model.deleteDownload(id);
		Intent intent = new Intent(DOWNLOADED_ACTION);
		intent.putExtra("magazineId", id);
		intent.putExtra("downloaded", false);
		application.getBroadcastManager().sendBroadcast(intent);
	}
	
	private void createDownloadingReceiver() {
		// Counted on every call, but the receiver is created and registered only while none
		// exists.
		downloadingReceiversCount++;

		if (downloadingReceiver == null) {
			downloadingReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Broadcasts for ids not in downloads are ignored; given the filter below, any
					// action other than page loaded is an exception and ends the download as an
					// error.
					int magazineId = intent.getIntExtra("id", 0);
					if (isDownloading(magazineId)) {
						String action = intent.getAction();
						if (action.equals(Config.BROADCAST_PAGE_LOADED)) {
							updateDownloading(magazineId, intent.getIntExtra("pos", 0), intent.getIntExtra("max", 0));
						} else {
							errorDownloading(magazineId);
						}
					}
				}
			};
	
			IntentFilter filter = new IntentFilter();
			filter.addAction(Config.BROADCAST_PAGE_LOADED);
			filter.addAction(Config.BROADCAST_EXCEPTION);
			application.getBroadcastManager().registerReceiver(downloadingReceiver, filter);
		}
	}
	
	private void releaseDownloadingReceiver() {
		// Decrements only a positive count, and unregisters when that decrement reaches zero.
		if ((downloadingReceiversCount != 0) && (--downloadingReceiversCount == 0) 
				&& (downloadingReceiver != null)) {
			application.getBroadcastManager().unregisterReceiver(downloadingReceiver);
			downloadingReceiver = null;
		}
	}
	
	/**
	 * Shows a toast, then posts an ongoing notification whose id is the magazine id, which later
	 * updates and cancellation reuse.
	 */
	private NotificationHolder createProgressNotification(Magazine magazine) {
		String status = application.getString(R.string.download_in_progress, magazine.getTitle());
		Toast.makeText(application, status, Toast.LENGTH_SHORT).show();
		
		RemoteViews contentView = new RemoteViews(application.getPackageName(), R.layout.download_notification);
		contentView.setImageViewResource(R.id.image, R.drawable.ic_notif_downloading);
		contentView.setTextViewText(R.id.title, magazine.getTitle());
		contentView.setTextColor(R.id.title, NotificationStyleDiscover.getTitleColor());
		contentView.setFloat(R.id.title, "setTextSize", NotificationStyleDiscover.getTitleSize());
	
		Notification notification = new Notification(R.drawable.ic_status_downloading, status, System.currentTimeMillis());
		notification.contentView = contentView;
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		// The PendingIntent to launch our activity if the user selects this notification
		notification.contentIntent = getDetailIntent(magazine.getId());	
	
		application.getNotificationManager().notify(magazine.getId(), notification);
		
		return new NotificationHolder(magazine.getTitle(), contentView, notification);
	}
	
	private void updateProgress(int magazineId, NotificationHolder notificationHolder, int position, int maximum) {
	
		// At completion the ongoing notification is replaced, under the same id, by one that
		// clears when tapped. Otherwise the percentage is truncated: position 5 of maximum 20
		// gives 5 / 20 * 100 = 25, shown as "25 %".
		if (position >= maximum) {
			cancelProgressNotification(magazineId);
			Notification notification = new Notification(R.drawable.ic_notif_download_ok, application.getString(R.string.download_ok), System.currentTimeMillis());
		    notification.setLatestEventInfo( application, notificationHolder.title, application.getString(R.string.download_ok), getDetailIntent(magazineId));
		    notification.icon = R.drawable.ic_status_download_ok;
		    notification.flags = Notification.FLAG_AUTO_CANCEL;
		    application.getNotificationManager().notify(magazineId, notification);						
		} else {
			notificationHolder.remoteViews.setProgressBar(R.id.progress, maximum, position, false);
			notificationHolder.remoteViews.setTextViewText(R.id.percent, (int)((float)position / (float)maximum * 100.0f) + " %");
			application.getNotificationManager().notify(magazineId, notificationHolder.notification);
		}
	}

	private void cancelProgressNotification(int magazineId) {
		application.getNotificationManager().cancel(magazineId);
	}
	
	private void errorProgress(int magazineId, NotificationHolder notificationHolder) {
		Toast.makeText(application, R.string.download_failed, Toast.LENGTH_LONG).show();
		
		// The ongoing notification is removed, and the failure notice is posted under a random id
		// rather than the magazine id.
		application.getNotificationManager().cancel(magazineId);

	    Notification notification = new Notification(R.drawable.ic_notif_download_failed, application.getString(R.string.download_failed), System.currentTimeMillis());
	    notification.setLatestEventInfo( application, notificationHolder.title, application.getString(R.string.download_failed), getDetailIntent(magazineId));
	    notification.icon = R.drawable.ic_status_download_failed;
	    notification.flags = Notification.FLAG_AUTO_CANCEL;
	    long when = new Random().nextInt();
	    application.getNotificationManager().notify((int)when, notification);
	}
	
	/**
	 * The magazine id is the request code, so each magazine gets its own PendingIntent, and
	 * FLAG_UPDATE_CURRENT refreshes its extras. Multipane layouts open MagazineSection, others
	 * MagazineDetail.
	 */
	private PendingIntent getDetailIntent(int magazineId) {
		Intent intent = new Intent(application, application.useMultipane() ? MagazineSection.class : MagazineDetail.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("itemId", magazineId);
		return PendingIntent.getActivity(application, magazineId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}	

	/**
	 * Scans the publications directory and returns false when it is unavailable.
	 */
	public boolean updateDownloadedMagazines() {
		File pubsDir = IOUtil.getPubsDir();
		if (pubsDir == null)
			return false;
		
		long startTime = SystemClock.uptimeMillis();
		
	    File[] files = pubsDir.listFiles();
	    MagazinesModel model = new MagazinesModel(application);
	    
	    ArrayList<Pair<Integer, Long>> values = new ArrayList<Pair<Integer, Long>>();
	    
	    // Folders without readable info, or whose id does not parse, are skipped.
	    for (File folder : files) {
	    	PubListInfo info = IOUtil.readInfo(folder.getName());
	    	if (info != null) {
	    		int id = 0;
	    		try {
	    			id = Integer.parseInt(info.Id);
	    		} catch (Exception e) {
	    			Log.error(e);
	    			continue;
	    		}
	    		
	    		// cleanup incomplete downloads
	    		boolean full = IOUtil.isDownloadedAll(info, false);
	    		// A partial download, with some pages but not all, whose folder was last modified
	    		// more than CEANUP_INCOMPLETE_TIME ago is deleted; such folders are not added to
	    		// values because full is false.
	    		if (IOUtil.getDownloadedPageCount(id) > 0 && !full) {
	    			long diff = System.currentTimeMillis() - folder.lastModified();
	    			if (diff > CEANUP_INCOMPLETE_TIME) {
	    				Log.info("Deleting incomplete data of magazine: " + id);
	    				IOUtil.deletePublication(id);
	    			}
	    		}
	    		
	    		// Only complete publications are collected, each with its folder's modification
	    		// time.
	    		if (full)
	    			values.add(new Pair<Integer, Long>(Integer.parseInt(info.Id), folder.lastModified()));
	    	}
	    }
	    
	    startTime = SystemClock.uptimeMillis() - startTime;
	    Log.debug("Updated downloaded magazines: " + startTime + " ms");
	    
	    // Returns the model's result, or false if it throws.
	    try {
	    	return model.insertDowloaded(values);	
	    } catch (Exception e) {
	    	Log.error(e);
	    }
	    
	    return false;
	}
}
