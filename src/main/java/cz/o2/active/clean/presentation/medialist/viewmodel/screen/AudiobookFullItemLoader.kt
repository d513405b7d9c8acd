package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.defaultResponseHandler
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads full audiobook item from cache or remote and stores it as current item.
 *
 * @param loadFullItemUseCase Use case for loading full item.
 * @param itemId ID of entity to load.
 * @return Loaded item.
 */
suspend fun loadAudiobookFullItem(
    loadFullItemUseCase: LoadFullItemUseCase,
    itemId: String
): ItemInterface? {

    val cachedFullItem = loadFullItemUseCase.currentItem

    // Don't load from cache/remote if same and valid item
    return if (cachedFullItem is Audiobook && itemId == cachedFullItem.id && cachedFullItem.isValid()) {
        cachedFullItem
    } else {
        withContext(Dispatchers.IO) {
            // Failures are logged and yield no item
            try {
                // The listener resumes this coroutine from the API callback. The cast throws when
                // the result is null or not an Audiobook, and the catch below turns that into a
                // logged null.
                suspendCancellableCoroutine<Item?> { coroutine ->
                    loadFullItemUseCase.audiobookApi.loadItem(
                        itemId,
                        null,
                        CoroutineResponseListener(coroutine, defaultResponseHandler)
                    )
                } as Audiobook
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        }.also {
            // Runs on success and failure alike, so a failed load replaces the cached item with
            // null.
            loadFullItemUseCase.currentItem = it
        }
    }
}
