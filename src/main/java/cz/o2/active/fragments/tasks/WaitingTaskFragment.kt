package cz.o2.active.fragments.tasks

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentManager
import cz.o2.active.R
import cz.o2.active.dialogs.AppCompatProgressDialog
import cz.o2.active.dialogs.BaseDialogFragment

/**
 * A progress dialog with no buttons that does some work on background.
 * When finished completely, callback method is called.
 */
abstract class WaitingTaskFragment : BaseDialogFragment() {
    /**
     * Callback to notify when task completed.
     */
    interface Callbacks {
        /**
         * Called after the task has completed.
         */
        fun onWaitingFinished(child: WaitingTaskFragment?)
    }

    /**
     * Fallback that defers the result until the fragment is resumed.
     */
    private val defaultCallbacks = object : Callbacks {
        override fun onWaitingFinished(child: WaitingTaskFragment?) {
            // No receiver was found, so the result is stored and delivered again from onResume.
            pendingResult = true
        }
    }

    /**
     * (Should be called by subclass after successful completion of the task.)
     *
     * Notifies fragment target or activity.
     * Will look for implementation of [Callbacks].
     */
    @CallSuper
    @MainThread
    open fun notifyCallbacks() {
        // Lookup order is target fragment, then activity, then deferral.
        val target: Callbacks = when {
            targetFragment is Callbacks -> {
                targetFragment as Callbacks
            }
            activity is Callbacks -> {
                activity as Callbacks
            }
            else -> {
                defaultCallbacks
            }
        }
        target.onWaitingFinished(this)
    }

    /**
     * Both flags are saved in the instance state, so recreation neither restarts the task nor
     * loses an undelivered result.
     */
    private var pendingStart = true
    private var pendingResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Defaults match the field initial values.
            pendingStart = savedInstanceState.getBoolean("pendingStart", true)
            pendingResult = savedInstanceState.getBoolean("pendingResult", false)
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getCharSequence("net.xpece.android.app.BaseDialogFragment.TITLE")
        var message = arguments?.getCharSequence("net.xpece.android.app.BaseDialogFragment.MESSAGE")
        val dialog = AppCompatProgressDialog(requireActivity(), 0)
        dialog.setTitle(title)
        if (message == null) {
            message = getText(R.string.progress_wait)
        }
        dialog.updateMessage(message)
        // progressBar can be null here, so the indeterminate state is passed through
        // pendingIndeterminate instead.
        val progressBar = dialog.progressBar
        if (progressBar != null) {
            progressBar.isIndeterminate = true
        } else {
            dialog.pendingIndeterminate = true
        }
        dialog.setCanceledOnTouchOutside(false)
        // Together with the outside-touch setting, the user cannot dismiss the dialog while the
        // task runs.
        isCancelable = false
        return dialog
    }

    final override fun onResume() {
        super.onResume()
        if (pendingStart) {
            // Cleared before startTask so the task starts only once per instance.
            pendingStart = false
            startTask()
        }
        if (pendingResult) {
            pendingResult = false
            // If no receiver exists yet, the fallback sets pendingResult again, so delivery is
            // retried on the next resume.
            promptPassword()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("pendingStart", pendingStart)
        outState.putBoolean("pendingResult", pendingResult)
    }

    /**
     * Task must call [notifyCallbacks] after successful completion.
     */
    @MainThread
    abstract fun startTask()

    /**
     * Shows this progress dialog.
     */
    fun showWaiting(fragmentManager: FragmentManager) {
        val ft = fragmentManager.beginTransaction()
        ft.add(this, "user_waiting_task")
        // commit is asynchronous; startTask runs later, on the first onResume.
        ft.commit()
    }

    private fun promptPassword() {
        val target: Callbacks = when {
            targetFragment is Callbacks -> {
                targetFragment as Callbacks
            }
            activity is Callbacks -> {
                activity as Callbacks
            }
            else -> {
                defaultCallbacks
            }
        }
        target.onWaitingFinished(this)
    }
}
