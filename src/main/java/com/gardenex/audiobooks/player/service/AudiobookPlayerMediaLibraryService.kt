package com.gardenex.audiobooks.player.service

import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import com.gardenex.audiobooks.player.data.listener.AudiobookPlayerMediaSessionServiceListener
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerEventsObserver
import com.gardenex.audiobooks.player.domain.manager.AudiobookPlayerNotificationManager
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Custom [MediaLibraryService] that manages the [MediaLibrarySession] .
 */
@AndroidEntryPoint
@OptIn(UnstableApi::class)
internal class AudiobookPlayerMediaLibraryService : Hilt_AudiobookPlayerMediaLibraryService() {

    /**
     * [AudiobookCompositePlayer] to be used.
     */
    @Inject
    lateinit var player: AudiobookCompositePlayer

    /**
     * [MediaLibrarySession] to be used.
     */
    @Inject
    lateinit var mediaLibrarySession: MediaLibrarySession

    /**
     * [AudiobookPlayerNotificationManager] to be used.
     */
    @Inject
    lateinit var notificationManager: AudiobookPlayerNotificationManager

    /**
     * [AudiobookPlayerMediaSessionServiceListener] to be used.
     */
    @Inject
    lateinit var mediaSessionServiceListener: AudiobookPlayerMediaSessionServiceListener

    /**
     * [AudiobookPlayerEventsObserver] to be used.
     */
    @Inject
    lateinit var playerEventsObserver: AudiobookPlayerEventsObserver

    /**
     * Called when a [MediaController] is requesting a connection.
     *
     * @param controllerInfo Information of the app that is requesting to start the connection.
     *
     * @return The [mediaLibrarySession] instance.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession {
        // Every controller gets the same injected session, so all of them share one player and one
        // queue.
        return mediaLibrarySession
    }

    /**
     * Called by the system when the service is first created.
     */
    override fun onCreate() {
        // The base service must be set up before the listener and notification provider are
        // attached to it.
        super.onCreate()

        // Start observing player events.
        playerEventsObserver.execute()

        // Initialize session service listener.
        setListener(mediaSessionServiceListener)

        // Initialize custom media notification provider.
        setMediaNotificationProvider(notificationManager.mediaNotificationProvider)
    }

    /**
     * Called by the system when the app's task has been removed; stops the service unless playback is still ongoing.
     *
     * @param intent The root intent of the removed task.
     */
    override fun onTaskRemoved(intent: Intent?) {
        // The service stops when any one of these conditions holds, and always once playback has
        // ended; otherwise it keeps running after the task is removed so playback can go on.
        if (!player.playWhenReady || player.mediaItemCount == 0 || player.playbackState == Player.STATE_ENDED) {
            stopSelf()
        }
    }

    /**
     * Called by the system to notify the service that the instance is being shut down.
     */
    override fun onDestroy() {
        // Released in reverse of setup: first the observer started in onCreate, then the session,
        // then the player.
        playerEventsObserver.release()
        mediaLibrarySession.release()
        player.release()

        // Undoes the setListener call from onCreate before the superclass tears the service down.
        clearListener()

        super.onDestroy()
    }
}
