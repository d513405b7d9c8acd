/*
 * Adds an item to the user's favorites on the main dispatcher. When tracking is allowed, it first
 * logs an add-to-wishlist event to Firebase and Adobe, then calls the favorites repository. On
 * success, a full item gets the returned favorites id and is re-cached, and a short confirmation
 * toast is shown. On error, a long generic error toast appears.
 */
package cz.o2.active.clean.domain.usecase.action.favorites

import android.widget.Toast

import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.presentation.toast.ToastPresenter

import cz.o2.active.R
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ItemParamsSetter
import cz.o2.active.clean.domain.repository.favorites.FavoritesRepository
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.extension.toAnalyticsBundle
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemInterface
import cz.o2.domobilu.api.ItemApi

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Use case for adding an item to user's favorites.
 */
class AddToFavoritesActionUseCase @Inject constructor(
    private val adobeApi: AdobeApi,
    private val toastPresenter: ToastPresenter,
    private val userRepository: UserRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val favoritesRepository: FavoritesRepository
) {

    suspend operator fun invoke(
        item: ItemInterface
    ) = withContext(Dispatchers.Main) {
        Timber.d("Adding item ${item.id} to favorites")
        // Analytics are only reported when the repository allows it
        if (userRepository.isTrackingAllowed()) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, item.toAnalyticsBundle())
            // Adobe tracking needs both tracking permission and a subscribed user, while Firebase
            // needs only the first.
            if (adobeApi.userRepository.isSubscribed()) {
                adobeApi.sendForCurrentScreen("add_to_wishlist", ItemParamsSetter(adobeApi, item, 1))
            }
        }

        when (val result = favoritesRepository.addFavorite(item.id)) {
            is Result.Success -> {
                // Only full items are updated, and the cast to Item relies on isFull. This stores
                // the new favorites id and refreshes the cached copy, and the remove use case
                // later passes item.favoritesId to the repository.
                if (item.isFull()) {
                    val fullItem = item as Item
                    fullItem.favoritesId = result.data.id
                    ItemApi.cacheItem(fullItem, null)
                }
                toastPresenter.showToast(R.string.message_saved_to_favorites, Toast.LENGTH_SHORT)
            }
            is Result.Error -> {
                toastPresenter.showToast(R.string.generic_call_error, Toast.LENGTH_LONG)
            }
        }
    }
}
