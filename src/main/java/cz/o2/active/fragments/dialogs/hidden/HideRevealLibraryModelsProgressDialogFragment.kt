/*
 * Shows a non-cancelable indeterminate progress dialog while the use case hides or reveals the
 * models from the arguments, and dismisses itself once that call returns.
 */
package cz.o2.active.fragments.dialogs.hidden

import android.app.Dialog
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cz.o2.active.clean.domain.usecase.action.hidden.HideRevealLibraryModelsActionUseCase
import cz.o2.active.dialogs.AppCompatProgressDialog
import cz.o2.domobilu.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HideRevealLibraryModelsProgressDialogFragment : Hilt_HideRevealLibraryModelsProgressDialogFragment() {

    companion object {
        const val FRAGMENT_TAG = "hide_reveal_library_models_progress_dialog"
    }

    @Inject
    lateinit var hideRevealModelsActionUseCase: HideRevealLibraryModelsActionUseCase

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        loadModels()

        // Runs in lifecycleScope, so the work is cancelled if the fragment is destroyed first;
        // dismissAllowingStateLoss still works after state has been saved.
        lifecycleScope.launch {
            // One hide model is enough to make setItemsHidden get true for the whole list.
            hideRevealModelsActionUseCase.setItemsHidden(hasHideModels(), models)
            dismissAllowingStateLoss()
        }

        val dialog = AppCompatProgressDialog(requireContext(), 0)
        dialog.setMessage(getString(R.string.please_wait))
        dialog.setIndeterminate(true)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

}
