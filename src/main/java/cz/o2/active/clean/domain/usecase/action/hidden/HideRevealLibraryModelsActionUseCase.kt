/*
 * Hides or reveals library entries in one batch. Each selection becomes item ids: a group through
 * getChildItemIds with the hidden flag and both sub-library loaders, a plain item by its own id.
 * The flat list then goes to the repository's hide or reveal call. Only a failed result gives
 * feedback, as a long toast.
 */
package cz.o2.active.clean.domain.usecase.action.hidden

import android.widget.Toast
import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.extension.showToast
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.toast.ToastPresenter
import cz.o2.active.R
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenSubLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadSubLibraryItemsUseCase
import cz.o2.active.clean.domain.repository.library.LibraryRepository
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class HideRevealLibraryModelsActionUseCase @Inject constructor(
    private val toastPresenter: ToastPresenter,
    private val libraryRepository: LibraryRepository,
    private val loadSubLibraryItemsUseCase: LoadSubLibraryItemsUseCase,
    private val loadHiddenSubLibraryItemsUseCase: LoadHiddenSubLibraryItemsUseCase
) {

    suspend fun setItemsHidden(
        hidden: Boolean,
        selectedItems: List<SelectedHideRevealModel>
    ) = withContext(Dispatchers.Main) {
        when {
            hidden -> Timber.i("Adding to hidden items, ids: ${selectedItems.joinToString()}")
            else -> Timber.i("Removing from hidden items, ids: ${selectedItems.joinToString()}")
        }

        // Lists are flattened in order without removing duplicates: a group yielding ids a and b,
        // followed by item c, gives a, b, c. An empty selection still reaches the repository as an
        // empty list.
        val itemIdsToHide = selectedItems.map {
            when (it) {
                is SelectedHideRevealModel.Group -> getChildItemIds(
                    hidden,
                    it,
                    loadSubLibraryItemsUseCase,
                    loadHiddenSubLibraryItemsUseCase
                )
                is SelectedHideRevealModel.Item -> listOf(it.id)
            }
        }.flatten()

        val result = when {
            hidden -> {
                libraryRepository.hide(itemIdsToHide)
            }
            else -> {
                libraryRepository.reveal(itemIdsToHide)
            }
        }

        // show toast in case of error only, no success message for that operation
        if (result is Result.Error) {
            // An unavailable network maps to a fixed network string, an underlying network error
            // to its own text, and every other type to the generic error string.
            val errorMessage = when (val type = result.type) {
                ErrorType.Network.Unavailable -> {
                    StringDesc.ofResource(R.string.common_network_error)
                }
                is ErrorType.Network.Underlying<*> -> {
                    // Falls back to the error code when the text is null.
                    val errorText = type.text ?: type.code
                    StringDesc.ofText(errorText)
                }
                else -> StringDesc.ofResource(R.string.common_error)
            }
            toastPresenter.applicationContext.showToast(
                errorMessage.resolveInContext(toastPresenter.applicationContext),
                Toast.LENGTH_LONG
            )
        }
    }

}
