package com.zentaza.vw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.zentaza.core.PubListInfo;
import com.zentaza.core.service.DownloadService;
import com.zentaza.core.task.AsyncTaskListener;
import com.zentaza.core.task.PubDetailTask;
import com.zentaza.core.util.ApiUtil;
import com.zentaza.core.util.IOUtil;
import com.zentaza.viewer.PDFActivity;

/**
 * Class for downloading and viewer opening publications (PDFs)
 * Is a singleton class
 * Manages one download over user application
 */
public class Loader implements AsyncTaskListener<Boolean>
{
	
	public static final String EXTRA_BOOK_ID = "id";
	

	

	


	///////////////////////////////////////////////////////////
	//
	// STATIC
	//
	//////////////////////////////////////////////////////////////

	private static final String TAG = "Loader";
	
	/**
	 * One Loader per process; the Context given on first getInstance() is kept until destroy().
	 */
	private static Loader instance;

	/**
	 * @return the Loader instance
	 */
	public synchronized static Loader getInstance(final Context ctx)
	{
		if (instance == null)
		{
			instance = new Loader(ctx);
		}
		
		return instance;
	}


	///////////////////////////////////////////////////////////
	//
	// VARIABLES
	//
	//////////////////////////////////////////////////////////////


	

	
	/*
	 * Task loading the publication detail
	 */
	protected PubDetailTask pdTask = null;
	
	private Context ctx;

	///////////////////////////////////////////////////////////
	//
	// LIFE CYCLE
	//
	//////////////////////////////////////////////////////////////


	private Loader(final Context context)
	{
		ctx = context;
	}

	/**
	 * Download/open a publication specified by id
	 * @param id of the publication
	 */
	public void read(int id, boolean preview)
	{
		read(String.valueOf(id), preview);
	}
	
	/**
	 * Download/open a publication specified by id
	 * @param id of the publication
	 */
	public void read(String id, boolean preview)
	{
		read(id, true, preview);
	}
	
	
	/**
	 * Open viewer with given publication, starts download if not available
	 * @param id of the publication
	 * @param openViewer whether the viewer is opened once the publication is ready
	 * @param preview whether only the preview is downloaded
	 */
	public void read(String id, boolean openViewer, boolean preview)
	{
		// Shadows the field: services start on the application context, while the offline branch
		// and the receiver use the field context.
		Context ctx = Config.getInstance().getAppContext();
		String pkg = Config.getInstance().getPkgName();
		Intent it;
		// Null means no local info is stored for this id, so the detail must be fetched first.
		PubListInfo pli = IOUtil.readInfo(id);
		if(pli ==null)
		{
			// No local info, load the publication detail first
			if(openViewer)
				startListening();
			// Both requests run together, and the result comes back through onTaskFinishLoading.
			pdTask = new PubDetailTask(this, "", preview);
			pdTask.executeParallel(ApiUtil.getRequest(ctx, "publicationDetail", "&publicationId=" + id), ApiUtil.getRequest(ctx, "getPdfInfo", "&publicationId=" + id + "&device=" + Config.getInstance().getDevId()));
		}
		else if(IOUtil.isOnline()){
			if(openViewer)
				startListening();
			it = new Intent();
			it.setClass(ctx, DownloadService.class);
			it.putExtra(pkg + ".PubListInfo", pli);
			it.putExtra(pkg + ".isPreview", preview);
			ctx.startService(it);
		}
		else
		{
			// Offline with local info: opens the viewer directly at page 1, with no download and
			// no receiver.
			it = new Intent();
			it.setClass(this.ctx,  PDFActivity.class);
			it.putExtra("com.zentaza.viewer.Id", pli.Id);
			it.putExtra("com.zentaza.viewer.Page", 1);
			this.ctx.startActivity(it);
		}
	}
	
	
	/**
     * Downloads the publication
     * @param id of publication
     */
    public void download(int id, boolean preview)
    {
    	download(String.valueOf(id), preview);
    }
	
	
	/**
     * Downloads the publication
     * @param id of publication
     */
    public void download(String id, boolean preview)
    {
    	read(id, false, preview);
    }

	
    /**
     * Cancel download of the publication
     * @param id of publication
     */
    public void cancel(int id)
    {
    	cancel(String.valueOf(id));
    }
    
    /**
     * Cancel download of the publication
     * @param id of publication
     */
    public void cancel(String id)
    {
    	// Only the Id is set; the service gets the Cancel flag with it.
    	PubListInfo pli = new PubListInfo();
    	pli.Id = id;
    		
    	Context ctx = Config.getInstance().getAppContext();
		String pkg = Config.getInstance().getPkgName();
		Intent it = new Intent();
		it.setClass(ctx, DownloadService.class);
		it.putExtra(pkg + ".PubListInfo", pli);
		it.putExtra(pkg + ".Cancel", true);
		ctx.startService(it);

		// Unregisters so a cancelled download cannot open the viewer later.
		stopListening();
    }

	/**
	 * Destroys the Loader instance
	 */
	public static void destroy()
	{
		if (instance != null)
		{
			instance.onDestroy();
			// Cleared so the next getInstance() builds a fresh Loader.
			instance = null;
		}
	}

	/**
	 * Called when the loader is being killed
	 */
	protected void onDestroy()
	{
		// remove possible listeners
		stopListening();
	
		
		// Only a running task is cancelled; a task that has not started is just dropped.
		if (pdTask != null && pdTask.getStatus() == AsyncTask.Status.RUNNING)
			pdTask.cancel(true);
		pdTask = null;
	
		// After this, the instance cannot start activities; destroy() removes it from the
		// singleton.
		ctx = null;
	}
	
	///////////////////////////////////////////////////////////
	//
	// LISTENER
	//
	//////////////////////////////////////////////////////////////


	/**
	 * Register receiver for listening on download
	 */
	protected void startListening()
	{
		if(Config.getInstance().isDebug())
			Log.d(TAG, "registerReceiver: " + Config.BROADCAST_OPEN_PUB);

        LocalBroadcastManager.getInstance(Config.getInstance().getAppContext()).
                registerReceiver(mMessageReceiver, new IntentFilter(Config.BROADCAST_OPEN_PUB));
	}
	
	/**
	 * Unregister receiver for downloading
	 */
	protected void stopListening()
	{
		if(Config.getInstance().isDebug())
			Log.d(TAG, "unregisterReceiver: " + Config.BROADCAST_OPEN_PUB);

		
		LocalBroadcastManager.getInstance(Config.getInstance().getAppContext()).unregisterReceiver(mMessageReceiver);
	}
	


	/**
	 * Handling messages on download
	 */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(Config.getInstance().isDebug())
				Log.d(TAG, "receivedBroadcast: " + intent.getAction());
		 	// Unregisters first, so each registration opens the viewer at most once.
		 	stopListening();

			
			// The id arrives as a String under EXTRA_BOOK_ID.
			String id = intent.getStringExtra(EXTRA_BOOK_ID);

			Intent it = new Intent();
			it.setClass(ctx,  PDFActivity.class);
			it.putExtra("com.zentaza.viewer.Id", id);
			it.putExtra("com.zentaza.viewer.Page", 1);
			ctx.startActivity(it);
		}
       
    };

	///////////////////////////////////////////////////////////////
	//
	// AsyncTaskListener Callback methods
	//
	///////////////////////////////////////////////////////////////

	@Override
	public void onTaskStartLoading(AsyncTask<?, ?, ?> task, final int taskCode) {}

	@Override
	public void onTaskFinishLoading(AsyncTask<?, ?, ?> task, final int taskCode, final Boolean data)
	{
		Context ctx = Config.getInstance().getAppContext();
		String pkg = Config.getInstance().getPkgName();
		
		// On failure, nothing is started.
		if (data == false)
		{
			if(Config.getInstance().isDebug())
				Log.d(TAG, "Task Error");
			stopListening();
			return;
		}
		
		switch (taskCode)
		{
			// publication detail task
			case 15:
				// Values are copied into locals before at.clean() is called.
				PubDetailTask at = (PubDetailTask) task;
				String message = at.message;
              	PubListInfo pli = at.pli;
              	boolean preview = at.isPreview;
              	
				
				at.clean();
				pdTask = null;

				// A non-empty message is shown instead of downloading; an empty message starts the
				// download.
				if (!message.equals(""))
				{
					Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
					stopListening();
				}
				else
				{
					Intent it = new Intent();
	                it.setClass(ctx, DownloadService.class);
	                it.putExtra(pkg + ".PubListInfo", pli);
	                it.putExtra(pkg + ".isPreview", preview);
	                ctx.startService(it);
				}
				
				
				break;
		}
	}

	
}
