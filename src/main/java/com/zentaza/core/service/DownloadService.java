/*
 * Android Service that runs at most one DownloadServiceTask per publication id, on the parallel
 * executor. onStartCommand reads a PubListInfo extra and either starts a task for it or, when the
 * Cancel extra is set, cancels the matching one. The service is the listener of its tasks: a start
 * adds the id to the static runningPool, and a finish removes it, drops the task from both pools
 * and stops the service once no other task is running. onDestroy cancels the tasks still running
 * and detaches all of them.
 */
package com.zentaza.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.zentaza.core.PubListInfo;
import com.zentaza.core.task.AsyncTaskListener;
import com.zentaza.core.task.DownloadServiceTask;
import com.zentaza.vw.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadService extends Service implements AsyncTaskListener<Boolean> {
	private static final String TAG = "DownloadService";

	/** Contains books that are being downloaded */
	public static ArrayList<String> runningPool = new ArrayList<String>();
	/**
	 * taskPool and idsPool stay index-aligned: entry i of each belongs to the same publication, so
	 * an index found in idsPool is used to read taskPool.
	 */
	private ArrayList<DownloadServiceTask> taskPool = new ArrayList<DownloadServiceTask>();
	private ArrayList<String> idsPool = new ArrayList<String>();

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	public void onCreate() {
		if (Config.getInstance().isDebug())
			Log.d(TAG, "Service Started");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		String pkgName = Config.getInstance().getPkgName();
        // Extra keys carry the package name as a prefix. The cancel path also reads pli.Id, so a
        // cancel intent must still carry the PubListInfo extra. isPreview defaults to true when
        // absent.
        PubListInfo pli = (PubListInfo) intent.getSerializableExtra(pkgName + ".PubListInfo");
        Boolean cancel = intent.getBooleanExtra(pkgName + ".Cancel", false);
        Boolean isPreview = intent.getBooleanExtra(pkgName + ".isPreview", true);
        if (cancel) {     	
        	int idx = idsPool.indexOf(pli.Id);
        	// Entries are removed when their task ends, so an unknown id stops the service only if no
        	// task is left in the pool.
        	if (idx == -1) {
				if (idsPool.size() == 0) {
					stopSelf();
				}
        	} else {
        		DownloadServiceTask dst = taskPool.get(idx);
    			if (dst != null && dst.getStatus() == AsyncTask.Status.RUNNING) {
    				// cancel(false) does not interrupt the thread. The task stops at its next
    				// isCancelled check, and onCancelled then reports to onTaskFinishLoading,
    				// which cleans up both pools.
    				dst.cancel(false);
    			}
        	}        
        } else {
        	// A second start for an id already in the pool is ignored for as long as its task has
        	// not ended.
        	if (!idsPool.contains(pli.Id)) {
	            String pubId = pli.Id;
	    		String devId = Config.getInstance().getDevId();
	            DownloadServiceTask dst = new DownloadServiceTask(this, pli, isPreview);
	            // The query string carries the action, the publication id and the device id. The
	            // task puts it in front of each page request it builds.
	            dst.executeParallel("&action=getPdf&publicationId=" + pubId + "&device="+ devId);
	
	            idsPool.add(pli.Id);
	            taskPool.add(dst);
	        	if (Config.getInstance().isDebug())
	    			Log.i(TAG, "Received start id " + startId + ": " + intent);
        	}
        }   
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // unless new intents are delivered.
        return START_NOT_STICKY;	
	}

    @Override
    public void onDestroy() {
    	DownloadServiceTask dst;
    	for (int i = taskPool.size()- 1; i > -1; i--) {
    		dst = taskPool.get(i);
			if (dst != null && dst.getStatus() == AsyncTask.Status.RUNNING) {
                if (Config.getInstance().isDebug())
    				Log.d(TAG, "Canceling task " + Integer.toString(i));
				dst.cancel(false);				
			}
			if (dst != null) {
				// Clearing the callback keeps a task that ends later from calling back into this
				// destroyed service.
				dst.clean();
			}
    	}

    	idsPool.clear();
    	taskPool.clear();
        if (Config.getInstance().isDebug())
			Log.d(TAG, "Service Stopped");
    }

	@Override
	public void onTaskStartLoading(AsyncTask<?, ?, ?> task, int id) {
		DownloadServiceTask at = (DownloadServiceTask) task;
		
		// The synchronized wrapper only guards each single add or remove on the shared static
		// list. It does not lock readers that use runningPool directly.
		final List<String> list = Collections.synchronizedList(runningPool);
		list.add(at.pli.Id);
	}

	@Override
	public void onTaskFinishLoading(AsyncTask<?, ?, ?> task, int id,
			Boolean isSuccess) {
		DownloadServiceTask at = (DownloadServiceTask) task;
		
		final List<String> rlist = Collections.synchronizedList(runningPool);
		rlist.remove(at.pli.Id);
		
		final List<DownloadServiceTask> list = Collections.synchronizedList(taskPool);
	    synchronized (list) {
	    	int len = list.size();
	    	int running = 0;
	    	DownloadServiceTask dst;
	    	for (int i = len- 1; i > -1; i--) {
	    		dst = taskPool.get(i);
				if (dst != null && dst.getStatus() == AsyncTask.Status.RUNNING) {
					running++;
				}
	    	}
	    	// the finishing task itself still reports RUNNING here
	    	if (running < 2) stopSelf();
	    	// Removing at the same index from both pools keeps them aligned and lets the same id
	    	// be started again.
	    	int idx = taskPool.indexOf(at);
	    	if (idx != -1) {
	    		taskPool.remove(idx);
	    		idsPool.remove(idx);
	    	}
	    }
	}
}
