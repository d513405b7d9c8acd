/*
 * Runs loadResult on a pool thread through an AsyncTask that starts on the first onStart, either
 * headless or behind a non-cancelable progress dialog. Progress and results go to the Callbacks
 * that onStart takes from the target fragment or the host activity. While the fragment is stopped,
 * callbacks points at defaultCallbacks, which only record the outcome in hasResult, failed and
 * pendingResult. onResume then replays that outcome to the real callbacks, so a result that
 * arrives in the background is delivered after the next resume.
 */
package cz.o2.domobilu.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cz.o2.active.dialogs.AppCompatProgressDialog;
import cz.o2.active.dialogs.BaseDialogFragment;

@Deprecated
public abstract class AsyncTaskFragment<Progress, Result> extends BaseDialogFragment {

    /**
     * These three fields hold a result that reached defaultCallbacks; onResume reads them to pick
     * onSuccess or onError and then clears them.
     */
    public boolean hasResult;
    public boolean failed;
    public Result pendingResult;

    public interface Callbacks<Progress, Result> {
        void onSuccess(AsyncTaskFragment<Progress, Result> fragment, Result result);
        void onError(AsyncTaskFragment<Progress, Result> fragment, Result result);
        void onProgress(AsyncTaskFragment<Progress, Result> fragment, Progress... progress);
    }

    /**
     * Writes the message under the key that onCreateDialog reads and sets showDialog, so it must
     * run before onCreate, which is where the flag is applied. If the fragment has no arguments
     * yet, a new bundle is attached.
     */
    public static <Progress, Result> void setMessage(AsyncTaskFragment<Progress, Result> f, @StringRes int messageRes, Context context) {
        CharSequence message = context.getText(messageRes);
        Bundle args = f.getArguments();
        if (args == null) {
            args = new Bundle();
            f.setArguments(args);
        }
        args.putCharSequence("net.xpece.android.app.BaseDialogFragment.MESSAGE", message);
        args.putBoolean("showDialog", true);
    }

    public static <Progress, Result> void setDefaultMessage(AsyncTaskFragment<Progress, Result> f, Context context) {
        // Passes a fixed string resource to setMessage, so this also switches the fragment into
        // dialog mode.
        setMessage(f, 2132083568, context);
    }

    /**
     * Used whenever no real callbacks are attached: outcomes are recorded rather than delivered,
     * and progress updates are dropped.
     */
    public final Callbacks<Progress, Result> defaultCallbacks = new Callbacks<Progress, Result>() {
        @Override
        public final void onSuccess(AsyncTaskFragment<Progress, Result> fragment, Result result) {
            hasResult = true;
            failed = false;
            pendingResult = result;
        }

        @Override
        public final void onError(AsyncTaskFragment<Progress, Result> fragment, Result result) {
            // Setting failed makes onResume route the buffered result to onError instead of
            // onSuccess.
            hasResult = true;
            failed = true;
            pendingResult = result;
        }

        @Override
        @SafeVarargs
        public final void onProgress(AsyncTaskFragment<Progress, Result> fragment, Progress... progress) {
        }
    };

    /**
     * Starts as defaultCallbacks, so a result finished before onStart has run is buffered, not
     * lost.
     */
    public Callbacks<Progress, Result> callbacks = defaultCallbacks;

    public class ManagedAsyncTask extends AsyncTask<Void, Progress, Result> {
        @Override
        public final Result doInBackground(Void... params) {
            return (Result) loadResult();
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        @SafeVarargs
        public final void onProgressUpdate(Progress... values) {
            callbacks.onProgress(AsyncTaskFragment.this, values);
        }

        @Override
        public final void onPostExecute(Result result) {
            deliverResult(result);
        }

        /**
         * A cancelled task reports its result as an error through whatever callbacks are current,
         * which may buffer it.
         */
        @Override
        public final void onCancelled(Result result) {
            callbacks.onError(AsyncTaskFragment.this, result);
        }
    }

    /**
     * One task per fragment instance; an AsyncTask can execute only once, which is why onStart
     * checks for PENDING.
     */
    public final ManagedAsyncTask task = new ManagedAsyncTask();

    @WorkerThread
    public abstract Boolean loadResult();

    /**
     * Overrides must call super, or callbacks never see a successful result.
     */
    @CallSuper
    @MainThread
    public void deliverResult(Result result) {
        callbacks.onSuccess(this, result);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the showDialog flag, the fragment shows no dialog.
        Bundle args = getArguments();
        if (args != null) {
            // Without an explicit flag the fragment runs headless.
            setShowsDialog(args.getBoolean("showDialog", false));
        } else {
            setShowsDialog(false);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No view in either mode; in dialog mode only the dialog from onCreateDialog is shown.
        return null;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        CharSequence title = args.getCharSequence("net.xpece.android.app.BaseDialogFragment.TITLE");
        CharSequence message = args.getCharSequence("net.xpece.android.app.BaseDialogFragment.MESSAGE");
        AppCompatProgressDialog dialog = new AppCompatProgressDialog(getActivity(), 0);
        dialog.setTitle(title);
        dialog.updateMessage(message);
        // When the dialog has no progress bar yet, the indeterminate setting is kept in
        // pendingIndeterminate instead.
        ProgressBar progressBar = dialog.progressBar;
        if (progressBar != null) {
            progressBar.setIndeterminate(true);
        } else {
            dialog.pendingIndeterminate = true;
        }
        dialog.setCanceledOnTouchOutside(false);
        // Together with the outside-touch setting, this leaves the user no way to dismiss the
        // dialog while the task runs.
        setCancelable(false);
        return dialog;
    }

    @Override
    @CallSuper
    public final void onStart() {
        super.onStart();
        // A Callbacks target fragment takes precedence over the activity; if neither implements
        // Callbacks, the current callbacks stay in place.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof Callbacks) {
            callbacks = (Callbacks<Progress, Result>) targetFragment;
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof Callbacks)
                callbacks = (Callbacks<Progress, Result>) activity;
        }
        // Only the first start executes the task; later starts after a stop just reattach
        // callbacks.
        if (task.getStatus() == AsyncTask.Status.PENDING)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (hasResult) {
            if (failed) {
                callbacks.onError(this, pendingResult);
            } else {
                callbacks.onSuccess(this, pendingResult);
            }
            // Cleared after the replay, so a later resume does not deliver the same result again.
            hasResult = false;
            failed = false;
            pendingResult = null;
        }
    }

    @Override
    public final void onStop() {
        // Detached before super.onStop, so anything the task delivers while stopped goes to the
        // buffering defaultCallbacks.
        callbacks = defaultCallbacks;
        super.onStop();
    }

    /**
     * Adds the fragment without a container view and finds it only by tag; the commit runs
     * asynchronously.
     */
    public final void addTo(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }
}
