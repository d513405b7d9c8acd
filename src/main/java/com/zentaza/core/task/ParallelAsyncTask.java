package com.zentaza.core.task;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Flags async tasks that can be executed in parallel on applicable platforms. 
 * Regular execute() calls will be run serially on 3.0+ even with this flag.
 */
public abstract class ParallelAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {
	
	/**
	 * Evaluated once, when the class loads.
	 */
	private static final boolean USE_EXECUTOR =
		Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final AsyncTask<Params, Progress, Result> executeParallel(Params ...params) {
		if (USE_EXECUTOR) {
			// THREAD_POOL_EXECUTOR lets several downloads run at once. On older platforms plain
			// execute() is used.
			return super.executeOnExecutor(THREAD_POOL_EXECUTOR, params);
		} else {
			return super.execute(params);
		}
	}
}
