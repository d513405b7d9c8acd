/*
 * Drives the sample controller over a real ExoPlayer that loads samples from a local HTTP server,
 * which answers every request with 404. JUnit builds a new instance for each test, so each test
 * gets its own server, player and controller, and release frees the player and stops the server
 * afterwards. The test starts a sample and expects Preparing at once. It then steps the emulated
 * main looper until the player reports its load error, and expects Paused with reason ERROR.
 * Finally it calls stop and expects Stopped, with the player back in STATE_IDLE.
 */
package com.gardenex.audiobooks.player

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.gardenex.audiobooks.player.data.AudiobookSamplePlayerControllerImpl
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sample playback on the detail screens: the state the play button follows.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookSamplePlayerTest {

    /**
     * Port 0 makes the system pick a free port, which the sample URL reads back from
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        start()
    }
    private val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
    private val controller = AudiobookSamplePlayerControllerImpl(player)

    @After
    fun release() {
        player.release()
        server.stop(0)
    }

    @Test
    fun aSampleStartsPreparing_aMissingSamplePausesWithError_stopStops() {
        controller.playSample("http://127.0.0.1:${server.address.port}/samples/a1.mp3")
        assertEquals(AudiobookPlayerPlaybackState.Preparing, controller.getPlaybackState().value)
        assertEquals("http://127.0.0.1:${server.address.port}/samples/a1.mp3",
            player.currentMediaItem!!.localConfiguration!!.uri.toString())

        val deadline = System.currentTimeMillis() + 10_000
        // The player's loop runs on the emulated clock, so the clock is moved on while waiting.
        while (player.playerError == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The real sleep gives the player's other threads time to reach the server between
            // steps. The loop ends after ten seconds of wall time even if no error arrives, and
            // the assertion below then fails.
            Thread.sleep(10)
        }
        // Runs the callbacks still queued after the error, so the controller has published Paused
        // before its state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            AudiobookPlayerPlaybackState.Paused(AudiobookPlayerPlaybackState.Paused.Reason.ERROR),
            controller.getPlaybackState().value,
        )

        controller.stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudiobookPlayerPlaybackState.Stopped(), controller.getPlaybackState().value)
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }
}
