/*
 * Base dialog fragment that keeps D-pad focus stable across pause and resume. On pause it
 * remembers the focused view and blocks focus for the whole activity content. On resume it lifts
 * the block and, if nothing is focused, restores the remembered view or else the subclass's
 * default view. Subclasses can skip the first restore through shouldDeferFocus unless the
 * arguments carry the request-focus flag.
 */
package cz.o2.active.clean.tv.presentation

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import timber.log.Timber

abstract class FocusEnableFragment : AppCompatDialogFragment() {

    var lastFocusedView: View? = null
    /**
     * Set to false only when checkFocus defers, so at most one resume is ever skipped.
     */
    private var focusPending = true

    //
    // Overriding methods
    //

    override fun onPause() {
        super.onPause()
        if (requireView().findFocus() != null) {
            lastFocusedView = requireView().findFocus()
        }
        // Blocks the activity's content view, not just this fragment, so nothing there can take
        // focus while paused; onResume lifts the block before checkFocus.
        blockDescendantFocus()
    }

    override fun onResume() {
        super.onResume()
        allowDescendantFocus()
        checkFocus()
    }

    //
    // Protected methods
    //

    protected open fun shouldDeferFocus(): Boolean {
        return false
    }

    protected open fun getDefaultFocusView(): View? {
        return null
    }

    protected fun isFocusRequested(): Boolean {
        val args = arguments
        return args != null && args.getBoolean("ARG_REQUEST_FOCUS_ENABLED")
    }

    //
    // Private methods
    //

    private fun checkFocus() {

        // Check if there is a focused view
        val contentView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val currentFocus = contentView.findFocus()

        // There is already a view focused, no need to do anything
        if (currentFocus != null) {
            return
        }

        // Skip the first resume when focus should be deferred and was not requested
        if (focusPending && shouldDeferFocus() && !isFocusRequested()) {
            focusPending = false
            return
        }
        // Removing the flag makes it count for one restore only; a later resume with focusPending
        // still true may then defer.
        arguments?.remove("ARG_REQUEST_FOCUS_ENABLED")
        if (lastFocusedView != null) {
            lastFocusedView?.requestFocus()
        } else {
            val defaultView = getDefaultFocusView()
            if (defaultView != null) {
                val result = defaultView.requestFocus()
                Timber.d("requestFocus defaultFocusView=${defaultView} ${result}")
            }
        }
    }

    //
    // Public methods
    //

    fun allowDescendantFocus() {
        requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content).descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    fun blockDescendantFocus() {
        requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }
}
