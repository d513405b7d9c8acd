/*
 * Checks which sleep-timer choices AudiobookPlayerSleepTimerImpl offers. The only input that
 * varies is whether the browser reports a next media item. A stub browser answers every other call
 * with fixed idle values, so the list returned by getEvents varies only with that flag. The
 * last-track case also pins the first entry, the presence of the end-of-track choice and the
 * number of timed choices.
 */
package com.gardenex.audiobooks.player

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.timer.AudiobookPlayerSleepTimerImpl
import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration

/**
 * The sleep timer options offered by the player.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookPlayerSleepTimerTest {

    /**
     * Every member returns a constant or does nothing: the volume is 0, playback is stopped, there
     * is no track position and the speed is normal. hasNextMediaItem returns the flag given at
     * construction.
     */
    private class Browser(private val hasNext: Boolean) : AudiobookPlayerMediaBrowser {
        override suspend fun getMaxVolume() = 0
        override fun getVolumeFlow(): StateFlow<Int> = MutableStateFlow(0)
        override fun getPlaybackState(): StateFlow<AudiobookPlayerPlaybackState> = MutableStateFlow(AudiobookPlayerPlaybackState.Stopped())
        override fun getTrackPositionState() = MutableStateFlow<AudiobookPlayerPlaybackData?>(null)
        override fun getSpeedState() = MutableStateFlow(AudiobookPlayerPlaybackSpeed.SPEED_NORMAL)
        override suspend fun stop() = Unit
        override suspend fun seekToNext() = Unit
        override suspend fun seekToPrevious() = Unit
        override suspend fun play(audiobook: AudiobookPlayerModel.Audiobook, index: DiscTrackIndex?, duration: Duration?, reload: Boolean) = Unit
        override suspend fun prepare(audiobook: AudiobookPlayerModel.Audiobook, index: DiscTrackIndex, position: Duration) = Unit
        override suspend fun pause() = Unit
        override suspend fun setPlaybackSpeed(speed: AudiobookPlayerPlaybackSpeed) = Unit
        override suspend fun setVolume(level: Int) = Unit
        override suspend fun hasNextMediaItem() = hasNext
    }

    /**
     * runBlocking gives the test body a coroutine to call from. Its last expression is an
     * assertion that returns Unit, so the test method stays void, as JUnit requires.
     */
    @Test
    fun endOfNextTrackIsOfferedOnlyWhenANextTrackExists() = runBlocking {
        val withNext = AudiobookPlayerSleepTimerImpl(Browser(hasNext = true)).getEvents()
        val lastTrack = AudiobookPlayerSleepTimerImpl(Browser(hasNext = false)).getEvents()

        assertTrue(AudiobookPlayerSleepTimerEvent.WaitForNextTrackEnd in withNext)
        assertFalse(AudiobookPlayerSleepTimerEvent.WaitForNextTrackEnd in lastTrack)
        // Disabled must come first, so the list starts with the choice that turns the timer off.
        assertEquals(AudiobookPlayerSleepTimerEvent.Disabled, lastTrack.first())
        assertTrue(AudiobookPlayerSleepTimerEvent.WaitForTrackEnd in lastTrack)
        // Exactly six fixed-duration choices are expected, whether or not a next track exists.
        assertEquals(6, lastTrack.count { it is AudiobookPlayerSleepTimerEvent.Time })
    }
}
