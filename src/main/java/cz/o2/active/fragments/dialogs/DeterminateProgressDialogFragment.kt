/*
 * Builds a non-cancelable alert dialog around an inflated progress layout and keeps its circular
 * indicator in a public field so that callers can drive the progress. The message comes from the
 * MESSAGE_ARG argument set by newInstance and falls back to a string resource.
 */
package cz.o2.active.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import cz.o2.active.R

/**
 * Optional message to be shown.
 */
internal const val MESSAGE_ARG = "progress_dialog_message"

/**
 * Non-cancelable dialog to show progress via circular progress indicator.
 */
class DeterminateProgressDialogFragment : AppCompatDialogFragment() {

    /**
     * Progress indicator.
     */
    lateinit var circularProgressIndicator: CircularProgressIndicator

    /**
     * @see [AppCompatDialogFragment.onCreateDialog]
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This blocks dismissal by back press or outside touch, so only code can close the dialog.
        isCancelable = false

        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        val layoutInflater = requireActivity().layoutInflater
        val dialogLayout = layoutInflater.inflate(R.layout.layout_progress_dialog, null)

        // circularProgressIndicator is only assigned here, so reading it before onCreateDialog has
        // run throws UninitializedPropertyAccessException.
        circularProgressIndicator = dialogLayout.findViewById(R.id.layout_progress_dialog_indicator)
        val progressMessage = dialogLayout.findViewById<TextView>(R.id.layout_progress_dialog_message)
        // Passing null to newInstance stores null under MESSAGE_ARG, so the default resource text
        // is shown.
        progressMessage.text = arguments?.getString(MESSAGE_ARG) ?: getText(R.string.progress_dialog_message)

        return alertDialogBuilder.setView(dialogLayout).create()
    }

    companion object {
        /**
         * @param message text shown beside the indicator; null shows the default text
         */
        @JvmStatic
        fun newInstance(message: String?): DeterminateProgressDialogFragment =
            DeterminateProgressDialogFragment().apply {
                arguments = Bundle().apply { putString(MESSAGE_ARG, message) }
            }
    }
}
