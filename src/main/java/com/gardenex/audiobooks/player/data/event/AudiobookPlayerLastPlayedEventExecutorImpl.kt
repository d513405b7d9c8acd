/*
 * Saves an audiobook player's listening progress to a storage repository. execute registers a
 * playback-state listener wrapped in an adapter. It also starts a main-thread coroutine that
 * samples the player's position every two seconds, with waitForPlaying set. Each sample is paired
 * with the current disc track id and written through storeLastPosition. Every storage write runs
 * in its own IO coroutine, and release cancels the sampling job and removes the listener, so calls
 * to execute and release go in pairs.
 */
package com.gardenex.audiobooks.player.data.event

import com.gardenex.audiobooks.player.data.adapter.AudiobookPlayerPlaybackStateListenerAdapter
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerLastPlayedEventExecutor
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.kit.common.extension.exceptionHandler
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class AudiobookPlayerLastPlayedEventExecutorImpl @Inject constructor(
    internal val player: AudiobookCompositePlayer,
    private val storageRepository: AudiobookPlayerStorageRepository,
) : AudiobookPlayerLastPlayedEventExecutor {

    /**
     * Coroutine job for updating the last audiobook position.
     */
    private var lastPositionUpdateJob: Job? = null

    /**
     * Playback state listener.
     */
    private val playbackStateListener: AudiobookPlayerPlaybackStateListenerAdapter =
        AudiobookPlayerPlaybackStateListenerAdapter(
            AudiobookPlayerStateListener(AudiobookPlayerStateListener.LAST_PLAYED_EXECUTOR, this)
        )

    /*
     * AudiobookPlayerLastPlayedEventExecutor implementation
     */

    override fun execute() {
        // The listener is built around a reference to this executor, so it can reach the
        // executor's internal store functions.
        player.addListener(playbackStateListener)

        // Cancelling any earlier job keeps repeated execute calls from leaving two collectors
        // writing positions at once.
        lastPositionUpdateJob?.cancel()
        // The scope has no parent, so this job is stopped only through lastPositionUpdateJob, and
        // failures go to exceptionHandler.
        lastPositionUpdateJob = CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
            player
                .currentPositionFlow(
                    intervalMs = 2.seconds.inWholeMilliseconds,
                    waitForPlaying = true,
                )
                .mapNotNull { duration ->
                    val trackId = player.currentDiscTrackId() ?: return@mapNotNull null
                    // Samples taken while the player has no current track id are dropped by
                    // mapNotNull, so nothing is stored for them.
                    AudiobookDiscTrackId(trackId) to duration
                }
                .collect { (discTrackId, duration) ->
                    storeLastPosition(
                        trackPosition = duration,
                        discTrackId = discTrackId.value,
                    )
                }
        }
    }

    /*
     * Async functions
     */

    internal fun storeLastPlayedAudiobookId(
        audiobookId: String?,
    ): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            Timber.d("StoreLastPlayedAudiobookId: audiobookId = ${audiobookId?.let { AudiobookId(it) }}")
            // A null audiobookId is passed on as null instead of being wrapped in AudiobookId.
            storageRepository.setCurrentBookId(audiobookId?.let { AudiobookId(it) })
        }
    }

    internal fun storeLastPosition(
        trackPosition: Duration,
        discTrackId: String,
    ): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            Timber.d(
                "StoreLastPosition: trackId = ${AudiobookDiscTrackId(discTrackId)}, " +
                "position: $trackPosition"
            )

            // A blank id would give an empty book id, so the write is skipped.
            if (discTrackId.isBlank()) {
                Timber.w("StoreLastPosition: AudiobookDiscTrackId value is blank, this should not happen.")
                return@launch
            }

            // The book id is the text before the first "|", so "x|y" gives "x"; with no "|" the
            // whole id is used.
            val bookId = discTrackId.substringBefore("|")
            storageRepository.savePosition(
                audiobookId = AudiobookId(bookId),
                position = TrackPosition(
                    discTrackIndex = AudiobookDiscTrackId.parseDiscTrackIndex(discTrackId),
                    offset = trackPosition,
                ),
            )
        }
    }

    /*
     * Release
     */

    override fun release() {
        // Only sampling stops here; writes already launched on IO are separate jobs and still run.
        lastPositionUpdateJob?.cancel()
        lastPositionUpdateJob = null

        player.removeListener(playbackStateListener)
    }
}
