/*
 * Background download of one publication's pages into the directory that IOUtil gives for its id.
 * onPreExecute and onPostExecute or onCancelled report to the listener. doInBackground builds the
 * page list, which is either the preview pages or 1 to Pages. It fetches the password and preview
 * list when Password holds the placeholder. For each page it stores a JPEG thumbnail and, if the
 * page's PDF is not stored yet, downloads it to a temporary file, checks that it opens, and
 * renames it. Progress goes to curPage, and local broadcasts announce each loaded page, opening
 * the publication once, and any exception.
 */
package com.zentaza.core.task;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;

import com.zentaza.core.Const;
import com.zentaza.core.PubListInfo;
import com.zentaza.core.WrongContentException;
import com.zentaza.core.util.ApiUtil;
import com.zentaza.core.util.IOUtil;
import com.zentaza.viewer.PDFCore;
import com.zentaza.vw.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class DownloadServiceTask extends ParallelAsyncTask<String, Integer, Boolean> {
	private static final String TAG = "DownloadServiceTask";

	private AsyncTaskListener<Boolean> callback;
	public final int id = Const.TASK_DOWNLOAD_SERVICE;
	public boolean isPreview = true;
	public int cntPages = 0;
	public int curPage = 0;
	public PubListInfo pli = null;
	/**
	 * Set once at least one PDF page has been saved during this run.
	 */
	public boolean wasDownload = false;
    /**
     * Set only by the catch in doInBackground. onPostExecute broadcasts it.
     */
    private Exception ex = null;
    
    public static String EXTRA_PAGE_POS = "pos";
    public static String EXTRA_PAGE_MAX = "max";
    public static String EXTRA_BOOK_ID = "id";
    public static String EXTRA_EXCEPTION = "exception";

	public DownloadServiceTask(AsyncTaskListener<Boolean> cb, PubListInfo pli, Boolean isPreview) {
		callback = cb;
		// pli.Pages is parsed here on the caller's thread, so a non-numeric value throws before
		// the task starts.
		cntPages = Integer.parseInt(pli.Pages);
		this.pli = pli;
		this.isPreview = isPreview;
	}

	public void clean() {
		callback = null;
	}

	@Override
	protected void onPreExecute() {
		if (Config.getInstance().isDebug())
			Log.d(TAG, "onPreExecute");
		if (callback != null)
			callback.onTaskStartLoading(this, id);
	}

	

	@Override
	protected Boolean doInBackground(String... urls) {
		if (Config.getInstance().isDebug())
			Log.d(TAG, "doInBackground");
		// A null directory ends the task with false and sets no exception, so nothing is
		// broadcast.
		File pubdir = IOUtil.getPubDir(pli.Id);
		if (pubdir == null)
			return false;
			
        Boolean atLeastOnePageExists = false;
		int[] pages = {};
		PDFCore pdf;
		
		// The page list is built before getPassword runs below, and for previews it is built again
		// after that call, so Previews filled in by it are used in this run. If Previews is null or
		// empty, nothing is fetched and the task still returns true.
		if (isPreview) {
			pli.isPreview = "1";
			if (pli.Previews != null && pli.Previews.length !=0) {
				pages = new int[pli.Previews.length];
				for(int i = 0; i < pli.Previews.length; i++){
					pages[i] = Integer.parseInt(pli.Previews[i]);
				}
			}
		} else {
			pli.isPreview = "0";
			// Full download lists every page: Pages "3" gives {1, 2, 3}.
			pages = new int[cntPages];
			for(int i = 0; i < cntPages; i++){
				pages[i] = i+1;
			}
		}			
		
		try {
			
			if (pli.Password.equals(Const.PLACEHOLDER_PASSWORD)){
				getPassword(ApiUtil.getRequest(Config.getInstance().getAppContext(), Const.ACTION_GET_PDF_INFO, "&publicationId=" + pli.Id + "&device="+ Config.getInstance().getDevId()));
				if (isPreview && pli.Previews != null && pli.Previews.length != 0) {
					pages = new int[pli.Previews.length];
					for(int i = 0; i < pli.Previews.length; i++){
						pages[i] = Integer.parseInt(pli.Previews[i]);
					}
				}
			}

			// Whether id.dat exists decides when the info is saved. If it exists, the info is
			// saved now so it picks up the password and previews just fetched. Otherwise it is
			// saved after the first new page, or at the end if pages were already present.
			File df = new File(pubdir, "id.dat");
			if(df.exists()) {
				// Update
				IOUtil.saveInfo(pli);
			}

			// The open broadcast goes out once, for the first page that is either newly stored or
			// already on disk.
			boolean shouldOpen = true;
			int pos = 0;
			for (int pageNo : pages) {
				if (isCancelled()) return false;
		        // pos is sent before it is incremented, so it counts the pages handled before this
		        // one. For 3 pages the values are 0, 1, 2 and then a final 3.
		        publishProgress(pages.length, pos);
				pos++;
				
				// The PDF goes to .fetch and is renamed to _f.fif only after it passes the open
				// check, so an existing _f.fif marks a complete page.
				File tf = new File(pubdir, Integer.toString(pageNo) + ".fetch");
				File pf = new File(pubdir, Integer.toString(pageNo) + "_f.fif");
				
				// download images for previews or other pages not in preview
				downloadImage(pageNo, pubdir);
				
				if (!pf.exists()) {
				
					// For a page that is not stored yet, thumbnails for every listed page are
					// attempted. downloadImage returns early when _t.fif exists, so only the
					// missing ones hit the network.
					for (int pageToFetch : pages) {
						if (isCancelled()) return false;
						downloadImage(pageToFetch, pubdir);    
					}
	
					/** for pdf */
					URL url = new URL(ApiUtil.getRequest(Config.getInstance().getAppContext(), urls[0], pageNo));
					HttpURLConnection ucon = (HttpURLConnection) url.openConnection();
					ucon.setConnectTimeout(Const.CONNECT_TIMEOUT);
					ucon.setReadTimeout(Const.READ_TIMEOUT);
					if (Config.getInstance().isDebug())
						Log.d(TAG, "Content-Type: " + ucon.getContentType());
					// A wrong content type throws, which ends the whole loop through the outer
					// catch, records ex and returns false.
					if (!ucon.getContentType().equals("application/pdf")) {
						ucon.disconnect();
						throw new WrongContentException("Content-Type: " + ucon.getContentType() +
								" does not match expected application/pdf");
					}
					tf.createNewFile();
					// read and write input stream to file
					InputStream is = ucon.getInputStream();
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(tf);
						byte[] buf = new byte[8192];
						while (true) {
							int len = is.read(buf);
							if (len <= 0)
								break;
							fos.write(buf, 0, len);
							// Cancellation is checked after each 8192-byte chunk, and the partial
							// .fetch file is deleted.
							if (isCancelled()) {
								fos.close();
								is.close();
								ucon.disconnect();
								tf.delete();
								return false;
							}
						}
						fos.flush();
						fos.close();
						is.close();
					} finally {
						if (fos != null)
							IOUtil.closeStream(fos);
						IOUtil.closeStream(is);
						ucon.disconnect();
					}
					// A PDF that fails to open or to authenticate is deleted and skipped without
					// recording an exception, so the run can still return true.
					try {
						pdf = new PDFCore(tf);
						if (pdf.needsPassword() && !pdf.authenticatePassword(pli.Password)) {
							throw new Exception("Must provide valid password");
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						tf.delete();
						continue;
					}
					// rename file to indicate it's ready
					tf.renameTo(pf.getAbsoluteFile());
					
					wasDownload = true;
					if(!df.exists()) {
						IOUtil.saveInfo(pli);
					}

					if (Config.getInstance().isDebug())
						Log.d(TAG, String.format("Page %d downloaded", pageNo));	
					
					// Send page Loaded
			        sendPageLoadedBroadcast(pli.Id, pos, pages.length);
			        
			        if (shouldOpen) {
			        	shouldOpen = false;
			        	sendOpenPubBroadcast(pli.Id);
			        }
				} else {
			        // file exists
					atLeastOnePageExists = true;
					if (shouldOpen) {
			        	shouldOpen = false;
			        	sendOpenPubBroadcast(pli.Id);
			        }
				}				
			}
			
			// This covers runs where every page was already present and none was downloaded.
			if(!df.exists() && atLeastOnePageExists) {
				// save info to directory
				IOUtil.saveInfo(pli);
			}
			publishProgress(pages.length, pages.length);
			return true;
		} catch (Exception ex) {
			if (Config.getInstance().isDebug())
				ex.printStackTrace();
			this.ex = ex;
			return false;
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer ...progress) {
		curPage = progress[1];
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (Config.getInstance().isDebug())
			Log.d(TAG, "onPostExecute");	
		if(ex != null)
			sendExceptionBroadcast(pli.Id, ex);
		if (callback != null)
			callback.onTaskFinishLoading(this, id, result);
	}
	
	@Override
	protected void onCancelled() {
		if (Config.getInstance().isDebug())
			Log.d(TAG, "onCanceled");
		// AsyncTask skips onPostExecute after a cancel, so a cancelled run reports false and
		// broadcasts no exception.
		if (callback != null)
			callback.onTaskFinishLoading(this, id, false);
	}


	private boolean downloadImage(int page, File pubdir) throws Exception	{
		boolean result = true;
	
		File pf = new File(pubdir, Integer.toString(page) + "_t.fif");
		if (pf.exists()) {
			return result;
		}
		
		// The page parameter in ImageUrl is rewritten for the wanted page, for example "page=1"
		// becomes "page=5". When Config gives an image URL, the whole rewritten URL is URL-encoded
		// and appended to it.
		String q = Uri.parse(pli.ImageUrl).getQueryParameter("page");
		String d = pli.ImageUrl.replace(String.format("page=%s", q), String.format("page=%d", page));		
		URL url;
		String imgUrl = Config.getInstance().getImgUrl();
		if (!imgUrl.equals("")) {
			url = new URL(imgUrl + URLEncoder.encode(d, "UTF-8"));
		} else {
			url = new URL(d);
		}
		HttpURLConnection ucon = (HttpURLConnection) url.openConnection();
		ucon.setConnectTimeout(Const.CONNECT_TIMEOUT);
		ucon.setReadTimeout(Const.READ_TIMEOUT);
		if (Config.getInstance().isDebug())
			Log.d(TAG, "Content-Type: " + ucon.getContentType());
		// A non-JPEG reply returns false without throwing. This class does not read the result, so
		// a failed thumbnail never stops the page loop.
		if (!ucon.getContentType().equals("image/jpeg")) {
			ucon.disconnect();
			return false;
		}
		
			InputStream is = ucon.getInputStream();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			try {
				IOUtil.CopyStream(is, os);
				IOUtil.closeStream(is);
				if (!IOUtil.saveBytes(os.toByteArray(), pf.getAbsolutePath())) {
					result = false;
					return result;
				}
				IOUtil.closeStream(os);
			} finally {
				IOUtil.closeStream(is);
				ucon.disconnect();
			}
		return result;
	}
	
	/**
	 * Reads the server's CSV reply row by row. A "password" row sets Password through
	 * ApiUtil.decodeEmail, and a "previewPages" row replaces Previews with its comma-separated
	 * entries. An empty second column leaves the field unchanged.
	 */
	protected void getPassword(String url) throws Exception {
		if (Config.getInstance().isDebug())
			Log.d(TAG, "getInfo2");
		URL myURL = new URL(url);
		URLConnection ucon = myURL.openConnection();
		ucon.setConnectTimeout(Const.CONNECT_TIMEOUT);
		ucon.setReadTimeout(Const.READ_TIMEOUT);
		InputStream is = ucon.getInputStream();

	    CSVReader reader;
		String[] nextLine;
		reader = new CSVReader(new InputStreamReader(is));
		try {
			while ((nextLine = reader.readNext()) != null) {
				if (nextLine[0].equals("password") && !nextLine[1].equals("")){
					pli.Password = ApiUtil.decodeEmail(nextLine[1]);
				}
				if (nextLine[0].equals("previewPages") && !nextLine[1].equals("")){
					pli.Previews =  nextLine[1].split(",");
				}
			}
		} finally {
			reader.close();
			is.close();
		}
	}
	
	protected void sendPageLoadedBroadcast(String id, int pos, int max) {
		Intent intent = new Intent(Config.BROADCAST_PAGE_LOADED);
		// EXTRA_BOOK_ID is put as an int here and in the exception broadcast, but as a String in
		// sendOpenPubBroadcast, so receivers must read it with the matching getter.
		intent.putExtra(EXTRA_BOOK_ID, Integer.parseInt(id));
		intent.putExtra(EXTRA_PAGE_POS, pos);
		intent.putExtra(EXTRA_PAGE_MAX, max);
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(Config.getInstance().getAppContext()).sendBroadcast(intent);
        if (Config.getInstance().isDebug())
			Log.d(TAG, "sendBroadcast: " + Config.BROADCAST_PAGE_LOADED);
    }
	
	protected void sendOpenPubBroadcast(String id) {
		Intent intent = new Intent(Config.BROADCAST_OPEN_PUB);
		intent.putExtra(EXTRA_BOOK_ID, id);
        LocalBroadcastManager.getInstance(Config.getInstance().getAppContext()).sendBroadcast(intent);
        if (Config.getInstance().isDebug())
			Log.d(TAG, "sendBroadcast: " + Config.BROADCAST_OPEN_PUB);
    }
	
	protected void sendExceptionBroadcast(String id, Exception ex) {
		Intent intent = new Intent(Config.BROADCAST_EXCEPTION);
		intent.putExtra(EXTRA_BOOK_ID, Integer.parseInt(id));
		// The exception travels as a Serializable extra.
		intent.putExtra(EXTRA_EXCEPTION, ex);
        LocalBroadcastManager.getInstance(Config.getInstance().getAppContext()).sendBroadcast(intent);
        if (Config.getInstance().isDebug())
			Log.d(TAG, "sendBroadcast: " + Config.BROADCAST_EXCEPTION);
    }
}
