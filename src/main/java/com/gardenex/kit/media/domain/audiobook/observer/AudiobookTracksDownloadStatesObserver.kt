package com.gardenex.kit.media.domain.audiobook.observer

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import com.gardenex.kit.media.domain.shared.mapAudiobookTrackState
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Observer listening for download state changes of audiobook tracks.
 *
 * When a track gets downloaded, the audiobook's media item is marked as downloaded in the persistent
 * data repository. When a track download fails, the current time is stored in the app review data.
 * When a track is removed, playback is handled if the track is the current one in the player, and the
 * audiobook is removed from the persistent data once none of its tracks remain downloaded.
 *
 * @property playerController is reference to media player controller
 * @property uniqueIdProvider is reference to ID provider
 * @property downloadController is reference to audiobook download controller
 * @property appReviewUnderlyingData is reference to app review data
 * @property persistentDataRepository is reference to available persistent data
 */
@Singleton
class AudiobookTracksDownloadStatesObserver @Inject constructor(
    private val playerController: AudiobookPlayerController,
    private val uniqueIdProvider: AudiobookMediaItemIdProvider,
    private val downloadController: AudiobookDownloadController,
    private val appReviewUnderlyingData: AppReviewUnderlyingData,
    private val persistentDataRepository: MediaItemPersistentDataRepository
) {

    // Init observer
    init {
        // The scope is created once for this singleton and never cancelled, so collection lasts as
        // long as the instance does; uncaught errors go to exceptionHandler.
        CoroutineScope(Dispatchers.Default).launch(exceptionHandler) {

            // Register for audiobook track download states changes
            downloadController
                .getDownloadStates()
                .map { (trackId, status) ->
                    Pair(AudiobookDiscTrackId(trackId.value), status.mapAudiobookTrackState())
                }
                .filter { (_, status) ->
                    status is MediaItemDownloadState.Downloaded
                            || status is MediaItemDownloadState.Failed
                            || status is MediaItemDownloadState.NotDownloaded
                }
                .collect { (trackId, status) ->

                    when (status) {

                        is MediaItemDownloadState.Downloaded -> {

                            // Mark the audiobook's media item as downloaded in the persistent local data
                            val audiobookId = AudiobookId(trackId.value.substringBefore("|"))
                            // The audiobook ID is the track ID text before the first "|", so
                            // "abc|rest" gives "abc"; an ID with no "|" is used whole.
                            val itemId = uniqueIdProvider.findMediaItemId(audiobookId.value) ?: return@collect

                            persistentDataRepository.setItemDownloaded(itemId, true)

                            persistentDataRepository.updateLastUsage(itemId)
                        }

                        // The filter above lets only Downloaded, Failed and NotDownloaded through,
                        // so the else branch below is never reached.
                        MediaItemDownloadState.Failed -> {

                            // Set last review time
                            appReviewUnderlyingData.lastReviewTime = Date()
                        }

                        // The track was removed from downloads
                        MediaItemDownloadState.NotDownloaded -> {

                            // Handle playback if the removed track is the one currently in the player
                            val audiobookId = AudiobookId(trackId.value.substringBefore("|"))
                            // A null track position makes the index comparison below false, so
                            // nothing is paused.
                            val trackPosition = playerController.getTrackPosition(audiobookId.value)
                            // The player's current audiobook and its disc/track index must both
                            // match the removed track before playback is touched.
                            if (playerController.getCurrentAudiobookId() == trackId.value.substringBefore("|")
                                && trackPosition?.discTrackIndex == AudiobookDiscTrackId.parseDiscTrackIndex(trackId.value)
                            ) {

                                // Player calls are posted to the Main dispatcher in a separate
                                // coroutine, so the collector does not wait for them.
                                CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
                                    playerController.pause()
                                }
                            }

                            // Collection of the next state waits until this IO block returns, so
                            // removals are processed one at a time and in order.
                            withContext(Dispatchers.IO) {
                                // The query takes the raw ID prefix string, not the AudiobookId
                                // wrapper.
                                val audiobookDownloadedTracks = downloadController.getDownloadedTrackIds(
                                    audiobookId = trackId.value.substringBefore("|")
                                )

                                // If there are no more downloaded tracks of the audiobook, we need to
                                // remove the audiobook from the persistent local data.
                                if (audiobookDownloadedTracks.isEmpty()) {

                                    // Mark the audiobook's media item as not downloaded
                                    val itemId = uniqueIdProvider.findMediaItemId(audiobookId.value)
                                        ?: return@withContext
                                    // Reached only when no track of the audiobook remains
                                    // downloaded; removing some tracks leaves the flag as it was.
                                    persistentDataRepository.setItemDownloaded(itemId, false)

                                    // Print to log
                                    Timber.d("Audiobook ID ${trackId.value.substringBefore("|")} removed from persistent info storage.")
                                }
                            }
                        }

                        else -> Unit
                    }
                }
        }
    }
}
