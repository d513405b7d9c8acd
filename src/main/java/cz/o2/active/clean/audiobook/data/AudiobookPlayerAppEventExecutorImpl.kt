/*
 * Meters audiobook usage time and keeps the listening position saved remotely, driven by playback
 * and app lifecycle events. At construction it launches two collectors on the default dispatcher:
 * one requests a forced sync on every foreground event, the other reacts to playback state
 * changes. Playing starts the meter and a per-minute job that saves the position and requests an
 * unforced sync. Paused or Stopped cancels that job, stops the meter and saves once if playback
 * had been running. The job reference is the state shared between these steps.
 */
package cz.o2.active.clean.audiobook.data

import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.kit.common.domain.AppLifecycleObserver
import com.gardenex.kit.common.domain.model.AppLifecycleState
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.common.extension.withPrevious
import com.gardenex.kit.common.tickerFlow
import cz.o2.active.clean.audiobook.domain.AudiobookPlayerAppEventExecutor
import cz.o2.active.clean.audiobook.domain.saveRemotePosition
import cz.o2.active.clean.review.domain.UsageTimeMeter
import cz.o2.active.clean.sync.domain.RemoteAudiobookPosition
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Implementation of [AudiobookPlayerAppEventExecutor] responsible for measuring audiobook
 * usage time. As a side effect this executor is responsible for storing audiobook playing
 * position remotely.
 */
class AudiobookPlayerAppEventExecutorImpl @Inject constructor(
    @Named("audiobook") private val usageTimeMeter: UsageTimeMeter,
    observer: AppLifecycleObserver,
    private val playerController: AudiobookPlayerController,
    private val remotePositionsStorage: RemotePositionsStorage
) : AudiobookPlayerAppEventExecutor {

    init {
        CoroutineScope(Dispatchers.Default).launch {
            // A forced remote position sync runs whenever the app comes to foreground
            launch {
                observer.lifecycleState
                    .filterIsInstance<AppLifecycleState.Foregrounded>()
                    .collect { remotePositionsStorage.requestSync(true) }
            }
            launch {
                // Preparing is dropped before the pairing, so a previous value is never Preparing:
                // Playing, Preparing, Paused reaches the collector as (Playing, Paused), and the
                // position is still saved.
                playerController.playbackState
                    .filter { it !is AudiobookPlayerPlaybackState.Preparing }
                    .withPrevious()
                    .collect { (previous, state) ->
                        when (state) {
                            AudiobookPlayerPlaybackState.Playing -> {
                                usageTimeMeter.start()
                                // Cancelling first keeps a repeated Playing emission from leaving
                                // two tickers that would each save every minute.
                                remotePositionUpdateJob?.cancel()
                                // The ticker runs in its own scope, not the collector's, so it is
                                // stopped only through this Job reference.
                                remotePositionUpdateJob = CoroutineScope(Dispatchers.Default).launch(exceptionHandler) {
                                    // Store remote position every minute
                                    tickerFlow(1.minutes.inWholeMilliseconds).collect { storeAndSyncRemotePosition() }
                                }
                            }

                            is AudiobookPlayerPlaybackState.Paused,
                            is AudiobookPlayerPlaybackState.Stopped -> {
                                remotePositionUpdateJob?.cancel()
                                // Clearing the reference makes a later cancel on Paused or Stopped
                                // a no-op.
                                remotePositionUpdateJob = null
                                usageTimeMeter.stop()
                                // Checking for Playing means a Paused followed by Stopped saves
                                // only once, not twice.
                                if (previous == AudiobookPlayerPlaybackState.Playing) {
                                    // Store remote position when pausing or stopping
                                    storeAndSyncRemotePosition()
                                }
                            }

                            // This branch is never reached because of the filter above; it lets
                            // the when cover every state.
                            AudiobookPlayerPlaybackState.Preparing -> Unit
                        }
                    }
            }
        }
    }

    /**
     * Holds the running per-minute ticker and is written only by the playback state collector.
     */
    private var remotePositionUpdateJob: Job? = null

    /**
     * Stores the current audiobook position remotely.
     */
    private suspend fun storeAndSyncRemotePosition() {
        // With no playback data or no track position, nothing is saved, but the sync below still
        // runs.
        playerController.playbackData.value?.let { playbackData ->
            playerController.getTrackPosition(playbackData.audiobookId.value)?.let { position ->
                val remotePosition = RemoteAudiobookPosition(playbackData.discTrackIndex, position.offset)
                // The disc track index comes from the playback data, while the offset comes from
                // the controller's position for the same audiobook id.
                remotePositionsStorage.saveRemotePosition(playbackData.audiobookId.value, remotePosition)
            }
        }
        // An unforced sync uploads the stored position.
        remotePositionsStorage.requestSync(false)
    }
}
