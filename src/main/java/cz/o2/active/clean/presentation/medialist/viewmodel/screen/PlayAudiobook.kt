/*
 * Starts an audiobook from the contextual bottom sheet unless the player already holds that same
 * audiobook in any state other than Stopped. The full item comes from the cached current item in
 * loadFullItemUseCase when ids match and it is valid. Otherwise it is loaded through the
 * audiobooks API on the IO dispatcher. Playback then resumes from the last played track and
 * offset. Whether or not playback starts, the player is expanded and Dismiss is emitted.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.common.notImplementedResponseResolver
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.ItemInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun MediaItemContextualBottomSheetScreenViewModel.playAudiobook(audiobook: Audiobook) {
    val activeAudiobookData = isPlayingAudiobookIdUseCase.playerController.playbackData.value
    val newAudiobookId = audiobook.id
    // Both the state and the id check must hold: a stopped player holding the same audiobook still
    // reloads and restarts it.
    val isPlayingAudiobook = isPlayingAudiobookIdUseCase.playerController.playbackState.value !is AudiobookPlayerPlaybackState.Stopped &&
            activeAudiobookData != null &&
            activeAudiobookData.audiobookId.value == newAudiobookId
    if (!isPlayingAudiobook) {
        val loadedAudiobook: Audiobook? = withContext(Dispatchers.IO) {
            // load audiobook item if needed
            val loadFullAudiobookItem: Audiobook? =
                if (loadFullItemUseCase.currentItem != null && loadFullItemUseCase.currentItem is Audiobook && newAudiobookId == (loadFullItemUseCase.currentItem as Audiobook).id && (loadFullItemUseCase.currentItem as Audiobook).isValid) {
                    (loadFullItemUseCase.currentItem as Audiobook)
                } else {
                    try {
                        // The callback-based loadItem is bridged into a suspend call through
                        // CoroutineResponseListener. A result that is not an Audiobook throws
                        // ClassCastException, which the catch below turns into null.
                        suspendCancellableCoroutine {
                            loadFullItemUseCase.audiobooksApi.loadItem(
                                newAudiobookId,
                                null,
                                CoroutineResponseListener<ItemInterface>(
                                    it,
                                    notImplementedResponseResolver
                                )
                            )
                        } as Audiobook
                    } catch (e: Exception) {
                        // On failure the null is also written to currentItem, clearing the cache,
                        // and playback is skipped at the null check below.
                        Timber.e(e)
                        null
                    }
                }

            // set new current item
            loadFullItemUseCase.currentItem = loadFullAudiobookItem

            return@withContext loadFullAudiobookItem
        }

        // When no last played position exists, both index and duration are passed as null.
        if (loadedAudiobook != null) {
            // get last played track position
            val lastPlayed = getLastPlayedPositionUseCase.getLastPlayedPosition(loadedAudiobook)

            // play audiobook with given settings
            playAudiobookMediaItemUseCase.playMediaItem(
                loadedAudiobook,
                index = lastPlayed?.discTrackIndex,
                duration = lastPlayed?.offset
            )
        }
    }

    // Also runs when the audiobook was already playing, so tapping it just opens the player.
    playerMediaKitRepository.setPlayerExpanded(true)
    events.asMutableSharedFlow()
        .emit(MediaItemContextualBottomSheetScreenEvent.Dismiss)
}
