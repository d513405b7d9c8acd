/*
 * Asks the user to confirm hiding or revealing the selected library models. show adds the dialog
 * with the models in its arguments, and onCreateDialog picks the message and the positive label
 * from the model count and from whether any model is to be hidden. Both buttons lead to
 * onConfirmResult, which starts the progress dialog with the same models on confirmation, then
 * publishes the choice as a fragment result and dismisses.
 */
package cz.o2.active.fragments.dialogs.hidden

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel
import cz.o2.domobilu.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HideRevealLibraryModelsConfirmationDialogFragment : Hilt_HideRevealLibraryModelsConfirmationDialogFragment() {

    companion object {
        fun show(
            models: List<SelectedHideRevealModel>,
            fragmentManager: FragmentManager,
        ) {
            fragmentManager.commit {
                add(
                    HideRevealLibraryModelsConfirmationDialogFragment().apply {
                        setModelsArgument(models)
                    },
                    FRAGMENT_TAG,
                )
            }
        }

        const val FRAGMENT_TAG = "hide_reveal_library_models_confirmation_dialog"
        const val FRAGMENT_REQUEST_KEY = "hide-reveal-library-models-confirmation-dialog-request"
        const val FRAGMENT_RESULT_KEY = "hide-reveal-library-models-confirmation-dialog-result"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        loadModels()

        val res = requireContext()
        val modelsCount = models.count()
        // Only a count of exactly one picks the singular text; any other count picks the plural,
        // e.g. three hide models give hidden_confirm_models_hide_plural.
        val messageRes = if (modelsCount == 1) {
            if (hasHideModels()) {
                R.string.hidden_confirm_models_hide_one
            } else {
                R.string.hidden_confirm_models_reveal_one
            }
        } else {
            if (hasHideModels()) {
                R.string.hidden_confirm_models_hide_plural
            } else {
                R.string.hidden_confirm_models_reveal_plural
            }
        }
        val dialog = AlertDialog.Builder(res)
            .setMessage(messageRes)
            .setNegativeButton(R.string.cancel, HideRevealConfirmClickListener(this, false))
            .setPositiveButton(
                if (hasHideModels()) {
                    R.string.hide
                } else {
                    R.string.unhide
                },
                HideRevealConfirmClickListener(this, confirmed = true),
            )
            .create()

        return dialog
    }

    fun onConfirmResult(dialog: DialogInterface, confirmed: Boolean) {
        if (confirmed) {
            // Copied to a local because inside the apply block below, models would mean the new
            // fragment's still uninitialized property, not this dialog's list.
            val models = models
            // The progress dialog goes into parentFragmentManager rather than this fragment's
            // child manager, so dismissing this dialog does not remove it.
            parentFragmentManager.commit {
                add(
                    HideRevealLibraryModelsProgressDialogFragment().apply {
                        setModelsArgument(models)
                    },
                    HideRevealLibraryModelsProgressDialogFragment.FRAGMENT_TAG
                )
            }
        }

        // The result is set for cancel as well, with false, so a listener on FRAGMENT_REQUEST_KEY
        // learns both outcomes.
        setFragmentResult(
            FRAGMENT_REQUEST_KEY,
            bundleOf(FRAGMENT_RESULT_KEY to confirmed),
        )

        dialog.dismiss()
    }

}
