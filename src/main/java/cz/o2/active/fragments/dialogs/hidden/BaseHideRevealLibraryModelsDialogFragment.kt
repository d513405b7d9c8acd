/*
 * Shared base for the hide/reveal dialogs, carrying the selected models through the fragment
 * arguments as a parcelable array. setModelsArgument has to run before the fragment is added, and
 * loadModels before models or hasHideModels is used, because models is lateinit.
 */
package cz.o2.active.fragments.dialogs.hidden

import androidx.appcompat.app.AppCompatDialogFragment
import com.gardenex.kit.common.extension.isApi33OrNewer
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModelMode
import androidx.core.os.bundleOf

abstract class BaseHideRevealLibraryModelsDialogFragment : AppCompatDialogFragment() {

    lateinit var models: List<SelectedHideRevealModel>

    fun loadModels() {
        // Makes the dialog non-cancelable, so a back press or a touch outside cannot dismiss it.
        isCancelable = false

        // Missing arguments and a missing array both end in IllegalStateException; an empty array
        // gives an empty list.
        models = arguments?.let { args ->
            val typedArray = if (isApi33OrNewer) {
                args.getParcelableArray(
                    MODELS_ARG_KEY,
                    SelectedHideRevealModel::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArray(MODELS_ARG_KEY)
            }

            (typedArray as Array<SelectedHideRevealModel>?)?.toList()
        } ?: throw IllegalStateException("Models argument is required")
    }

    fun setModelsArgument(models: List<SelectedHideRevealModel>) {
        arguments = bundleOf(MODELS_ARG_KEY to models.toTypedArray())
    }

    /**
     * True when any model has the Hide mode, so a mixed selection counts as hide.
     */
    fun hasHideModels() = models.any { it.mode is SelectedHideRevealModelMode.Hide }

    private companion object {
        private const val MODELS_ARG_KEY = "hide_reveal_library_models"
    }

}
