package cz.o2.active.clean.audiobook.domain.usecase

import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.presentation.toast.ToastPresenter
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookMediaItemUseCase
import cz.o2.active.R
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemInterface
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

class StartDownloadAudiobookUseCase @Inject constructor(
    private val toastPresenter: ToastPresenter,
    private val loadFullItemUseCase: LoadFullItemUseCase,
    private val startDownloadAudiobookMediaItemUseCase: StartDownloadAudiobookMediaItemUseCase
) {

    operator fun invoke(audiobook: Audiobook) {
        // Fire-and-forget on IO: the caller returns at once, with no result or handle to cancel.
        CoroutineScope(Dispatchers.IO).launch {
            val completeAudiobook = getAudiobook(audiobook)
            if (completeAudiobook != null) {
                startDownloadAudiobookMediaItemUseCase.startDownload(completeAudiobook)
            } else {
                Timber.d("Failed to load the full Audiobook model, id: ${audiobook.id}")
                // Toasts must be shown on the main thread.
                withContext(Dispatchers.Main) {
                    toastPresenter.showToast(R.string.item_detail_playlist_click_error, 0)
                }
            }
        }
    }

    private suspend fun getAudiobook(audiobook: Audiobook): Audiobook? {
        // A non-null disc list marks an already complete model, so nothing is fetched.
        return if (audiobook.discs != null) {
            audiobook
        } else {
            withContext(Dispatchers.IO) {
                loadFullItem(audiobook.id)
            } as Audiobook?
        }
    }

    // Reuses the cached item when it is a valid audiobook with the same id
    private suspend fun loadFullItem(itemId: String): ItemInterface? {
        return if (loadFullItemUseCase.currentItem?.takeIf {
                it is Audiobook && itemId == it.id && it.isValid()
            } != null) {
            loadFullItemUseCase.currentItem
        } else {
            // The result is cached even when null, replacing the previous current item.
            return withContext(Dispatchers.IO) {
                loadAudiobook(itemId)
            }.also { item ->
                loadFullItemUseCase.currentItem = item
            }
        }
    }

    private suspend fun loadAudiobook(id: String): Audiobook? {
        return try {
            // Turns the callback API into a suspend call. A failure or a non-Audiobook result
            // throws, is caught below and yields null.
            suspendCancellableCoroutine<Item> { coroutine ->
                loadFullItemUseCase.audiobooksApi.loadItem(
                    id,
                    null,
                    // The listener's default resolver is NotImplementedResponseResolver.
                    CoroutineResponseListener(coroutine)
                )
            } as Audiobook
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

}
