/*
 * Connects the domain audiobook player interface to a Media3 media browser obtained through a
 * connector, and exposes volume, playback state, current track data and speed as state flows. A
 * Player.Listener passed to the connector pushes player callbacks into those flows. The command
 * methods switch to the main thread, get or await the browser, and issue player calls; if no
 * browser is available they do nothing or return 0 or false. Playback speed starts from the
 * storage repository and is saved back on change. The connector reads speed and volume through
 * lambdas, so it gets the flow values current at call time.
 */
package com.gardenex.audiobooks.player.data.browser

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.gardenex.audiobooks.player.data.extension.setMediaItems
import com.gardenex.audiobooks.player.data.extension.toGlobalTrackIndex
import com.gardenex.audiobooks.player.data.extension.toPlaybackData
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.playbackStateOf
import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.time.Duration

/**
 * Implementation of the audiobook player media browser interface.
 */
class AudiobookPlayerMediaBrowserImpl @Inject constructor(
    @ApplicationContext context: Context,
    configurationProvider: AudiobookPlayerConfigurationProvider,
    private val storageRepository: AudiobookPlayerStorageRepository,
) : AudiobookPlayerMediaBrowser {

    // Media browser connector --------------------------------------------------------------------

    private val connector = AudiobookPlayerMediaBrowserConnector(
        context = context,
        playerListener = object : Player.Listener {
            // If the item is null or its mediaId cannot be mapped, playbackData becomes null, so
            // observers see that no track is current.
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                Timber.d("OnMediaItemTransition: mediaItem id = ${mediaItem?.mediaId}")

                // Map MediaItem to the playback data.
                val playbackData = try {
                    // The mediaId is parsed back into audiobook and track data; a parse exception
                    // is caught below instead of escaping the player callback.
                    mediaItem?.mediaId?.toPlaybackData()

                } catch (e: Exception) {
                    Timber.w("ToPlaybackData: MediaItem mediaId is probably empty, this should not happen.")
                    null
                }

                // Update the playback data state, also when no data is available.
                this@AudiobookPlayerMediaBrowserImpl.playbackData.value = playbackData
            }

            // Only the level is stored; the muted flag is not kept in any state.
            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                Timber.d("DeviceVolumeChanged: volume = $volume")
                this@AudiobookPlayerMediaBrowserImpl.volume.value = volume
            }

            // playbackStateOf yields null when the events carry no relevant change.
            // MutableStateFlow already ignores equal values, so the explicit comparison mainly
            // limits logging to real changes.
            override fun onEvents(player: Player, events: Player.Events) {
                // Map events to the playback state and update it if it changed.
                val playbackState = playbackStateOf(events, player)
                if (playbackState != null && this@AudiobookPlayerMediaBrowserImpl.playbackState.value != playbackState) {
                    Timber.d("PlaybackStateChanged: state = $playbackState")
                    this@AudiobookPlayerMediaBrowserImpl.playbackState.value = playbackState
                }
            }
        },
        configurationProvider = configurationProvider,
        getPlaybackSpeed = { playbackSpeed.value },
        getVolume = { volume.value },
    )

    // Volume state -------------------------------------------------------------------------------

    private val volume = MutableStateFlow(0)

    // Playback data state ------------------------------------------------------------------------

    internal val playbackData = MutableStateFlow<AudiobookPlayerPlaybackData?>(null)

    // Playback state -----------------------------------------------------------------------------

    private val playbackState =
        MutableStateFlow<AudiobookPlayerPlaybackState>(AudiobookPlayerPlaybackState.Stopped())

    // Playback speed state -----------------------------------------------------------------------

    internal val playbackSpeed = MutableStateFlow(
        storageRepository.getPlaybackSpeed()
    )

    // Media browser interface --------------------------------------------------------------------

    override suspend fun getMaxVolume(): Int {
        // Returns 0 when no browser is available or it reports no device info.
        return withContext(Dispatchers.Main) {
            connector.getOrAwait()?.deviceInfo?.maxVolume ?: 0
        }
    }

    override fun getVolumeFlow(): StateFlow<Int> = volume

    override fun getPlaybackState(): StateFlow<AudiobookPlayerPlaybackState> = playbackState

    /**
     * The mutable flow is handed out, so callers can also write the current track data directly.
     */
    override fun getTrackPositionState(): MutableStateFlow<AudiobookPlayerPlaybackData?> = playbackData

    override fun getSpeedState(): MutableStateFlow<AudiobookPlayerPlaybackSpeed> = playbackSpeed

    override suspend fun stop() {
        withContext(Dispatchers.Main) {
            // Get or await the media browser and stop it on the main thread (UI thread).
            connector.getOrAwait()?.run {
                // Clearing the items after stopping leaves an empty queue, so playback has to be
                // set up again through setMediaItems.
                stop()
                clearMediaItems()
            }
        }
    }

    override suspend fun seekToNext() {
        withContext(Dispatchers.Main) {
            connector.getOrAwait()?.seekToNext()
        }
    }

    override suspend fun play(
        audiobook: AudiobookPlayerModel.Audiobook,
        index: DiscTrackIndex?,
        duration: Duration?,
        reload: Boolean
    ) {
        withContext(Dispatchers.Main) {
            val mediaBrowser = connector.getOrAwait()
                ?: return@withContext

            // The queue is rebuilt unless the same audiobook is active, the player is not Stopped,
            // an index is given and no reload is requested. For example, with audiobook A playing,
            // play(A, disc 1 track 3, 90 s, false) skips this branch and seeks to that track at
            // 90000 ms.
            if (reload || playbackState.value is AudiobookPlayerPlaybackState.Stopped
                || playbackData.value?.audiobookId != audiobook.id || index == null
            ) {
                // Reset media items only if reload is requested or player is stopped or audiobook
                // is different than currently playing one or disc and track index is not provided.
                mediaBrowser.setMediaItems(
                    audiobook = audiobook,
                    index = index,
                    duration = duration,
                )
                // prepare loads the new queue, and playWhenReady starts playback as soon as it is
                // ready.
                mediaBrowser.prepare()
                mediaBrowser.playWhenReady = true
                return@withContext
            }

            // A null duration seeks to the start of the track, at 0 ms.
            mediaBrowser.seekTo(
                audiobook.toGlobalTrackIndex(index),
                (duration ?: Duration.ZERO).inWholeMilliseconds,
            )
            mediaBrowser.playWhenReady = true
        }
    }

    override suspend fun setPlaybackSpeed(speed: AudiobookPlayerPlaybackSpeed) {
        withContext(Dispatchers.Main) {
            // An unchanged speed returns early, which skips the storage write and the player call.
            if (playbackSpeed.value == speed) {
                return@withContext
            }

            // The flow and storage are updated before the browser is awaited, so the new speed is
            // kept even when no browser is available.
            playbackSpeed.value = speed
            storageRepository.setPlaybackSpeed(speed)

            connector.getOrAwait()?.setPlaybackSpeed(
                speed.value,
            )
        }
    }

    override suspend fun setVolume(level: Int) {
        withContext(Dispatchers.Main) {
            // Setting the same level again is a no-op. A new level is written to the flow before
            // the player confirms it through onDeviceVolumeChanged.
            if (volume.value == level) {
                return@withContext
            }

            volume.value = level

            // VOLUME_FLAG_PLAY_SOUND asks the device to play its feedback sound on the change.
            connector.getOrAwait()?.setDeviceVolume(
                level,
                C.VOLUME_FLAG_PLAY_SOUND
            )
        }
    }

    override suspend fun prepare(
        audiobook: AudiobookPlayerModel.Audiobook,
        index: DiscTrackIndex,
        position: Duration,
    ) {
        withContext(Dispatchers.Main) {
            val mediaBrowser = connector.getOrAwait()
                ?: return@withContext

            mediaBrowser.setMediaItems(
                audiobook = audiobook,
                index = index,
                duration = position,
            )
            mediaBrowser.prepare()
            // Unlike play, this loads the queue at the given track and position but does not start
            // playback.
            mediaBrowser.playWhenReady = false
        }
    }

    override suspend fun seekToPrevious() {
        withContext(Dispatchers.Main) {
            connector.getOrAwait()?.seekToPrevious()
        }
    }

    override suspend fun pause() {
        withContext(Dispatchers.Main) {
            connector.getOrAwait()?.pause()
        }
    }

    override suspend fun hasNextMediaItem(): Boolean {
        return withContext(Dispatchers.Main) {
            // Returns false when no browser is available.
            connector.getOrAwait()?.hasNextMediaItem() ?: false
        }
    }
}
