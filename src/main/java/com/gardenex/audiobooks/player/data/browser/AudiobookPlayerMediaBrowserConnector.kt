/*
 * Keeps one Media3 MediaBrowser connected to the audiobook media library service while the
 * configuration provider's connector state is Connect, and releases it on Disconnect. A coroutine
 * started in init collects that state and runs connect or disconnect on the main thread.
 * getOrAwait lets callers reuse the live browser, wait on a pending future, or start a connection
 * themselves. Connect and disconnect both hold one mutex, so the browser and its future change
 * together. After each connection the browser gets the stored speed and volume, and the shared
 * listener gets the current item and volume.
 */
package com.gardenex.audiobooks.player.data.browser

import android.content.ComponentName
import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class AudiobookPlayerMediaBrowserConnector(
    private val context: Context,
    private val playerListener: Player.Listener,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
    private val getPlaybackSpeed: () -> AudiobookPlayerPlaybackSpeed,
    private val getVolume: () -> Int,
) {
    /**
     * Set only after the future in connect completes without error. Null means no usable browser.
     */
    private var mediaBrowser: MediaBrowser? = null
    /**
     * Kept with the browser so disconnect can release it through MediaController.releaseFuture.
     */
    private var browserFuture: ListenableFuture<MediaBrowser>? = null
    /**
     * Serializes connect and disconnect. Kotlin's Mutex is not reentrant, so neither may call the
     * other while holding it.
     */
    private val mutex = Mutex()

    init {
        // Connect or disconnect whenever the configured connector state changes
        CoroutineScope(Dispatchers.Default).launch {
            launch {
                // collectLatest cancels an unfinished connect or disconnect when a newer state
                // arrives. The finally blocks still unlock the mutex in that case.
                configurationProvider.connectorConfig.connectionState.collectLatest {
                    Timber.d("Connector flow collect called with state: $it")
                    when (it) {
                        AudiobookPlayerConfigurationProvider.Connector.State.Connect ->
                            withContext<Unit>(context = Dispatchers.Main) { connect() }

                        AudiobookPlayerConfigurationProvider.Connector.State.Disconnect ->
                            withContext<Unit>(context = Dispatchers.Main) { disconnect() }
                    }
                }
            }
        }
    }

    /**
     * Checks in order: the live browser, then a non-cancelled future (read directly if done,
     * awaited otherwise), then the connector state, and only then starts a connection.
     */
    suspend fun getOrAwait(): MediaBrowser? {
        if (mediaBrowser != null) {
            Timber.d("GetOrAwait mediaBrowser immediately returned")
            return mediaBrowser
        }
        if (browserFuture != null && !browserFuture!!.isCancelled) {
            if (browserFuture!!.isDone) {
                Timber.d("GetOrAwait browserFuture get returned")
                return browserFuture!!.get()
            }

            Timber.d("GetOrAwait browserFuture await returned")
            return browserFuture!!.await<MediaBrowser>()
        }

        // Returning null unless the state is Connect keeps this method from reopening a browser
        // the provider has switched off.
        if (configurationProvider.connectorConfig.connectionState.value != AudiobookPlayerConfigurationProvider.Connector.State.Connect) {
            Timber.d("GetOrAwait null returned")
            return null
        }

        // Runs on Main like the collector's calls. If another caller connected first, connect
        // returns true and the stored browser is returned.
        val connected: Boolean = withContext<Boolean>(context = Dispatchers.Main) { connect() }
        if (connected) {
            Timber.d("GetOrAwait mediaBrowser after successful connection attempt returned")
            return mediaBrowser
        } else {
            Timber.d("GetOrAwait null after unsuccessful connection attempt returned")
            return null
        }
    }

    private suspend fun connect(): Boolean {
        Timber.d("Connect called")
        mutex.lock()

        try {
            // A new connection starts if the future is missing or cancelled, or no browser is
            // stored. Otherwise the existing browser is kept.
            if (browserFuture == null || browserFuture!!.isCancelled || mediaBrowser == null) {
                try {
                    Timber.d("Connection started")
                    val future = MediaBrowser.Builder(
                        context,
                        SessionToken(
                            context,
                            ComponentName(context, AudiobookPlayerMediaLibraryService::class.java)
                        )
                    ).buildAsync()

                    // Suspends until the session answers. A rejection or failure throws into the
                    // catch before either field is assigned, so both keep their old values.
                    val mediaBrowser = future.await()
                    this.mediaBrowser = mediaBrowser
                    browserFuture = future
                    Timber.d("Successfully connected")
                    // The new browser takes the stored speed and a volume set while none was
                    // connected; the listener receives the browser's current item and volume.
                    mediaBrowser.addListener(playerListener)
                    mediaBrowser.setPlaybackSpeed(getPlaybackSpeed().value)
                    // A volume of zero or less is skipped, so the device keeps its current volume.
                    if (getVolume() > 0) {
                        mediaBrowser.setDeviceVolume(getVolume(), C.VOLUME_FLAG_PLAY_SOUND)
                    }
                    // The listener is called directly, so it learns the state without waiting for
                    // a change. The current item may be null when nothing is loaded.
                    playerListener.onMediaItemTransition(mediaBrowser.currentMediaItem, Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED)
                    playerListener.onDeviceVolumeChanged(mediaBrowser.deviceVolume, mediaBrowser.isDeviceMuted)

                    return true
                } catch (ex: Exception) {
                    Timber.e(ex)
                    return false
                }
            } else {
                Timber.d("Already connected")
                return true
            }
        } finally {
            mutex.unlock()
        }
    }

    private suspend fun disconnect() {
        Timber.d("Disconnect called")
        mutex.lock()
        try {
            // Playback stops and the listener is detached before the future is released.
            if (mediaBrowser != null) {
                mediaBrowser!!.stop()
                mediaBrowser!!.removeListener(playerListener)
            }
            if (browserFuture != null) {
                MediaController.releaseFuture(browserFuture!!)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        } finally {
            mediaBrowser = null
            browserFuture = null

            Timber.d("Disconnected")
            mutex.unlock()
        }
    }
}
