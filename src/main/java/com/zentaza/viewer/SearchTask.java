/*
 * Searches publication pages for text on a background AsyncTask, one page file at a time, stepping
 * by direction from a computed start index. The first hit is reported through onTextFound on the
 * UI thread; otherwise an alert is shown. mPages maps list positions to page-number strings,
 * either copied from the preview list or filled with 1 to Pages. go cancels any running search
 * first. The progress dialog appears after a 200 ms delay, and only if it has not been cancelled
 * by then.
 */
package com.zentaza.viewer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.zentaza.core.PubListInfo;
import com.zentaza.core.util.IOUtil;
import com.zentaza.vw.Config;

import java.io.File;

public abstract class SearchTask {
	private static final int SEARCH_PROGRESS_DELAY = 200;
	private final Context mContext;
	private final AlertDialog.Builder mAlertBuilder;
	private final PubListInfo mPli;
	private String[] mPages = null;
	private AsyncTask<Void,Integer,SearchTaskResult> mSearchTask;
	private final Handler mHandler;

	public SearchTask(Context context, PubListInfo pli)
    {
		mContext = context;
		mPli = pli;
		mHandler = new Handler();
		mAlertBuilder = new AlertDialog.Builder(context);
        
        // For previews, positions follow the preview list; otherwise position i holds page i + 1.
        // A preview publication with no preview entries leaves mPages null.
        if(pli.isPreview.equals("1"))
        {
            if(pli.Previews != null && pli.Previews.length !=0)
            {
                mPages = new String[pli.Previews.length];
                System.arraycopy(pli.Previews, 0, mPages, 0, pli.Previews.length);
            }
        }
        else
        {
            int len = Integer.parseInt(pli.Pages);
            mPages = new String[len];
            for (int i = 0 ; i < len; i++)
                mPages[i] = String.valueOf(i + 1);
        }
	}

    protected abstract void onTextFound(SearchTaskResult result);

    public void stop() {
		if (mSearchTask != null) {
			mSearchTask.cancel(true);
			mSearchTask = null;
		}
	}

	/**
	 * searchPage -1 starts a fresh search at displayPage; otherwise the search continues one step
	 * past searchPage. When displayPage shows a spread, a further step is added so the spread's
	 * second page is skipped. Example: direction 1, displayPage 4 on a spread, fresh search, start
	 * 6. The start is clamped at 0.
	 */
	public void go(final String text, final int direction, int displayPage, int searchPage, boolean isSingle) {
		if(mPli == null)
            return;

		stop();
        final int increment = direction;
        int startIndexTmp = (searchPage == -1 ? displayPage : searchPage + increment);

        if(!isSingle && isPageDouble(displayPage, Integer.parseInt(mPages[displayPage])))
        {
            startIndexTmp = (searchPage == -1 ? startIndexTmp + (increment * 2) : startIndexTmp + increment);
            if(startIndexTmp < 0)
                startIndexTmp = 0;
        }

        final int startIndex = startIndexTmp;
		final ProgressDialogX progressDialog = new ProgressDialogX(mContext);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(mContext.getString(IOUtil.getResource("searching_", "string", mContext)));
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				stop();
			}
		});
		progressDialog.setMax(mPages.length);

		mSearchTask = new AsyncTask<Void,Integer,SearchTaskResult>() {
			protected SearchTaskResult doInBackground(Void... params) {
				// Stops at either end of mPages or when cancelled. Pages whose file cannot be
				// opened are skipped, and the result's pageNumber is the list position, not the
				// page number.
				for (int index = startIndex; index >= 0 && index < mPages.length && !isCancelled(); index += increment) {
					publishProgress(index);
					PDFCore core = getCore(Integer.parseInt(mPages[index]));
					if (core != null) {
						RectF searchHits[] = core.searchPage(0, text);
						if (searchHits != null && searchHits.length > 0)
							return new SearchTaskResult(text, index, searchHits);
					}
				}
				return null;
			}

			protected void onPostExecute(SearchTaskResult result) {
				progressDialog.cancel();
				if (result != null) {
					SearchTask.this.onTextFound(result);
				} else {
					// With no earlier stored result the title says the text was not found;
					// otherwise it says no further occurrences were found.
					mAlertBuilder.setTitle(SearchTaskResult.get() == null ? IOUtil.getResource("text_not_found", "string", mContext) : IOUtil.getResource("no_further_occurences_found", "string", mContext));
					AlertDialog alert = mAlertBuilder.create();
					alert.setButton(AlertDialog.BUTTON_POSITIVE, "Dismiss", (DialogInterface.OnClickListener)null);
					alert.show();
				}
			}

			protected void onCancelled() {
				progressDialog.cancel();
			}

			protected void onProgressUpdate(Integer... values) {
				progressDialog.setProgress(values[0].intValue());
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				mHandler.postDelayed(new Runnable() {
					public void run() {
						if (!progressDialog.isCancelled()) {
							progressDialog.show();
							progressDialog.setProgress(startIndex);
						}
					}
				}, SEARCH_PROGRESS_DELAY);
			}
		};

		mSearchTask.execute();
	}

    /**
     * A spread starts at an even page that is not last and whose next entry is exactly one higher.
     * Example: mPages {"1","2","3"} at pos 1 is true; pos 0 (page 1) is false.
     */
    protected Boolean isPageDouble(int pos, int page1)
    {
        if(page1 % 2 == 1)
            return false;

        if(mPages.length == pos + 1)
            return false;

        if(page1 + 1 != Integer.parseInt(mPages[pos + 1]))
            return false;

        return true;
    }

    /**
     * Returns null when the file is absent, the password is rejected, or opening throws.
     */
    private PDFCore getCore(int page)
    {
        PDFCore core = null;

        try
        {
            File path = new File(IOUtil.getPubDir(mPli.Id), String.format("%d_f.fif", page));
            if(Config.getInstance().isDebug())
                Log.d(TAG, path.getAbsolutePath());

            if(!path.exists())
                return null;

            core = new PDFCore(path.getAbsolutePath());
            if(core.needsPassword())
                if(!core.authenticatePassword(mPli.Password))
                {
                    if(Config.getInstance().isDebug())
                        Log.d(TAG, "wrong password");
                    return null;
                }
        }
        catch (Exception ex)
        {
            if(Config.getInstance().isDebug())
                ex.printStackTrace();
            core = null;
        }

        return core;
    }

    static private final String TAG = "SearchTask";
}
