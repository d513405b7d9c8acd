package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.defaultResponseHandler
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Rbt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads full rbt item from cache or remote and stores it as current item.
 *
 * @param loadFullItemUseCase Use case for loading full item.
 * @param itemId ID of entity to load.
 * @return Loaded item.
 */
private suspend fun loadFullItemRbt(
    loadFullItemUseCase: LoadFullItemUseCase,
    itemId: String
): ItemInterface? {
    // Get cached item
    val cachedFullItem = loadFullItemUseCase.currentItem

    // Don't load from cache/remote if same and valid item
    return if (cachedFullItem is Rbt && itemId == cachedFullItem.id && cachedFullItem.isValid()) {
        // Reused only if it is an Rbt with the same id that is still valid. Any other cached item
        // is reloaded.
        cachedFullItem
    } else {
        withContext(Dispatchers.IO) {
            try {
                // The cast throws for a null or non-Rbt result. The catch logs it and returns null
                // instead of propagating.
                suspendCancellableCoroutine<Item?> { coroutine ->
                    loadFullItemUseCase.rbtApi.loadItem(
                        itemId,
                        null,
                        CoroutineResponseListener(coroutine, defaultResponseHandler)
                    )
                } as Rbt
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        }.also {
            // Also stores null, so after a failure no current item remains cached.
            loadFullItemUseCase.currentItem = it
        }
    }
}
