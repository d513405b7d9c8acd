/*
 * Acts as the player facade: playback commands and state flows are passed straight to the media
 * browser, track positions go to the storage repository, and sleep timer events go to and come
 * back from the sleep timer. When the permanent cache is enabled, play and prepare first request a
 * download of the target track before handing it to the media browser, with High priority for play
 * and Medium for prepare. attachView adds the Cast route button to a host view. The class keeps no
 * state of its own; every property reads from its collaborators on each access.
 */
package com.gardenex.audiobooks.player.data

import android.view.View

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.audiobooks.player.domain.sleeptimer.AudiobookPlayerSleepTimer
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Implementation of [AudiobookPlayerController].
 */
class AudiobookPlayerControllerImpl @Inject constructor(
    private val mediaBrowser: AudiobookPlayerMediaBrowser,
    private val downloadManager: AudiobookDownloadManager,
    private val playerSleepTimer: AudiobookPlayerSleepTimer,
    private val castSenderManager: AudiobookCastSenderManager,
    private val storageRepository: AudiobookPlayerStorageRepository,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : AudiobookPlayerController {
    /**
     * Returns the fixed list in AudiobookPlayerPlaybackSpeed.all without asking the player.
     */
    override fun getAvailableSpeeds() = AudiobookPlayerPlaybackSpeed.all

    override fun attachView(containerView: View) {
        // Add Cast media route button to the view
        castSenderManager.addMediaRouteButton(view = containerView)
    }

    /**
     * The raw string is wrapped in AudiobookId here and in getTrackPosition, so a save and a later
     * read with the same string use the same key.
     */
    override fun saveTrackPosition(audiobookId: String, trackPosition: TrackPosition) {
        storageRepository.savePosition(
            audiobookId = AudiobookId(audiobookId),
            position = trackPosition,
        )
    }

    /**
     * Null when the repository has no position stored for this id.
     */
    override fun getTrackPosition(audiobookId: String): TrackPosition? {
        return storageRepository.getPosition(
            audiobookId = AudiobookId(audiobookId),
        )
    }

    override suspend fun pause() = mediaBrowser.pause()

    override suspend fun stop() = mediaBrowser.stop()

    override suspend fun seekToNext() = mediaBrowser.seekToNext()

    override suspend fun seekToPrevious() = mediaBrowser.seekToPrevious()

    override suspend fun setVolume(level: Int) = mediaBrowser.setVolume(
        level = level,
    )

    override suspend fun getMaxVolume() = mediaBrowser.getMaxVolume()

    override suspend fun setPlaybackSpeed(playbackSpeed: AudiobookPlayerPlaybackSpeed) = mediaBrowser.setPlaybackSpeed(
        speed = playbackSpeed,
    )

    override suspend fun getSleepTimerEvents() = playerSleepTimer.getEvents()

    /**
     * discTrackIndex and seekPosition may be null and are passed unchanged to both the download
     * manager and the media browser.
     */
    override suspend fun play(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex?,
        seekPosition: Duration?,
        playAtStart: Boolean
    ) {
        // The cache config is read on every call, so a change applies to the next play without
        // rebuilding the controller.
        val permanentCache = configurationProvider.permanentCacheConfig
        // The download is requested before playback starts; with the cache disabled, only the
        // media browser is called.
        if (permanentCache.isCacheEnabled) {
            // Make sure that played track is downloaded with high priority
            downloadManager.downloadDiscTrack(
                audiobookId = audiobook.id.value,
                discTrackIndex = discTrackIndex,
                priority = AudiobookTrackDownloadPriority.High,
            )
        }

        // Start playback
        mediaBrowser.play(
            audiobook = audiobook,
            index = discTrackIndex,
            duration = seekPosition,
            reload = playAtStart,
        )
    }

    /**
     * Unlike play, the track index is required and the start offset arrives as a Long in
     * milliseconds, so 90000 becomes a Duration of 90 seconds before it reaches the media browser.
     */
    override suspend fun prepare(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex,
        startPositionMs: Long,
    ) {
        // Medium priority ranks a prepared track below one that is actually being played.
        val permanentCache = configurationProvider.permanentCacheConfig
        if (permanentCache.isCacheEnabled) {
            // Download the prepared track with medium priority
            downloadManager.downloadDiscTrack(
                audiobookId = audiobook.id.value,
                discTrackIndex = discTrackIndex,
                priority = AudiobookTrackDownloadPriority.Medium,
            )
        }

        // Prepare playback
        mediaBrowser.prepare(
            audiobook = audiobook,
            index = discTrackIndex,
            position = startPositionMs.milliseconds,
        )
    }

    /**
     * getSleepTimerEvents and sleepTimerState read back from the same timer that receives this
     * event.
     */
    override fun onSleepTimerEvent(event: AudiobookPlayerSleepTimerEvent) = playerSleepTimer.setEvent(event)

    /**
     * Unwraps the stored AudiobookId to its string, or returns null when no current book is
     * stored.
     */
    override fun getCurrentAudiobookId() = storageRepository.getCurrentBookId()?.value

    /**
     * These getters call the media browser on every read rather than caching the result.
     */
    override val playbackData get() = mediaBrowser.getTrackPositionState()

    override val playbackSpeed get() = mediaBrowser.getSpeedState()

    override val sleepTimerState get() = playerSleepTimer.state

    override val volume get() = mediaBrowser.getVolumeFlow()

    override val playbackState get() = mediaBrowser.getPlaybackState()
}
