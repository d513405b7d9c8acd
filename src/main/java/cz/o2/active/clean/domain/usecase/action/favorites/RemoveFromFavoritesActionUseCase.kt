/*
 * Removes an item from the user's favorites on the main dispatcher and shows a short confirmation
 * toast on success or a long generic error toast on failure.
 */
package cz.o2.active.clean.domain.usecase.action.favorites

import android.widget.Toast

import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.presentation.toast.ToastPresenter

import cz.o2.active.R
import cz.o2.active.clean.domain.repository.favorites.FavoritesRepository
import cz.o2.active.entities.ItemInterface

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Use case for removing an item from user's favorites.
 */
class RemoveFromFavoritesActionUseCase @Inject constructor(
    private val toastPresenter: ToastPresenter,
    private val favoritesRepository: FavoritesRepository
) {

    suspend operator fun invoke(
        item: ItemInterface
    ) = withContext(Dispatchers.Main) {
        Timber.d("Removing item ${item.id} from favorites")
        // The repository is keyed by the item's favoritesId, not its id, and the add use case sets
        // this field from the add result only for full items.
        when (favoritesRepository.removeFavorite(item.favoritesId)) {
            is Result.Success -> toastPresenter.showToast(R.string.message_removed_from_favorites, Toast.LENGTH_SHORT)
            is Result.Error -> toastPresenter.showToast(R.string.generic_call_error, Toast.LENGTH_LONG)
        }
    }
}
