package cz.o2.domobilu.tools;

import android.os.AsyncTask;
import android.os.Build;

/**
 * <p>
 * Abstract class providing ability to run AsyncTask in parallel with other
 * tasks. On platforms where {@link AsyncTask#THREAD_POOL_EXECUTOR} is not
 * available executes normally.
 * </p>
 */
public abstract class ParallelAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * THREAD_POOL_EXECUTOR and executeOnExecutor exist only from API 11; older platforms fall back
     * to plain execute().
     */
    private static boolean USE_EXECUTOR = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);

    public final AsyncTask<Params, Progress, Result> executeParallel(Params... params) {
        return USE_EXECUTOR
                ? super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params)
                : super.execute(params);
    }
}
