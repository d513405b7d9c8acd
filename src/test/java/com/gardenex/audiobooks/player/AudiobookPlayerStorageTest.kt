/*
 * Exercises AudiobookPlayerStorageRepositoryImpl on a private SharedPreferences file together with
 * TrackPositionSerializer. It reads back saved positions, the playback speed and the current book
 * id. It also pins the serializer's text form and how toPlaybackData splits a composite media id.
 * Values are written and read through the repository, except one raw preference write that checks
 * the speed fallback.
 */
package com.gardenex.audiobooks.player

import android.content.Context
import com.gardenex.audiobooks.player.data.TrackPositionSerializer
import com.gardenex.audiobooks.player.data.extension.toPlaybackData
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackIndex
import com.gardenex.audiobooks.player.data.repository.AudiobookPlayerStorageRepositoryImpl
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.time.Duration.Companion.seconds

/**
 * Remembering the position and speed of audiobooks, and the ids the player works with.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookPlayerStorageTest {

    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("audiobooks-test", Context.MODE_PRIVATE)
    private val repository = AudiobookPlayerStorageRepositoryImpl(preferences, TrackPositionSerializer())

    @Test
    fun savedPositionIsReadBackAndBecomesTheResumptionPoint() {
        val position = TrackPosition(DiscTrackIndex.create(DiscIndex(1), TrackIndex(2)), 125.seconds)

        repository.savePosition(AudiobookId("a1"), position)

        assertEquals(position, repository.getPosition(AudiobookId("a1")))
        assertNull(repository.getPosition(AudiobookId("a2")))
        // Saving a position also makes that book the resumption point, without any separate call.
        val resumption = repository.getResumptionData()!!
        assertEquals(AudiobookId("a1"), resumption.audiobookId)
        assertEquals(position, resumption.trackPosition)
    }

    @Test
    fun playbackSpeedIsRemembered_unknownValuesFallBackToNormal() {
        assertEquals(AudiobookPlayerPlaybackSpeed.SPEED_NORMAL, repository.getPlaybackSpeed())

        repository.setPlaybackSpeed(AudiobookPlayerPlaybackSpeed.SPEED_1_3)
        assertEquals(AudiobookPlayerPlaybackSpeed.SPEED_1_3, repository.getPlaybackSpeed())

        // apply updates the in-memory preferences at once, so the next read sees 7.5, which
        // matches no known speed and falls back to normal.
        preferences.edit().putFloat("lastPlaybackSpeed", 7.5f).apply()
        assertEquals(AudiobookPlayerPlaybackSpeed.SPEED_NORMAL, repository.getPlaybackSpeed())
    }

    @Test
    fun currentBookIdIsStoredAndCleared() {
        repository.setCurrentBookId(AudiobookId("a7"))
        assertEquals(AudiobookId("a7"), repository.getCurrentBookId())

        repository.setCurrentBookId(null)
        assertNull(repository.getCurrentBookId())
    }

    @Test
    fun trackPositionSerializer_readsWhatItWrites_andRejectsMalformedValues() {
        val serializer = TrackPositionSerializer()
        val position = TrackPosition(DiscTrackIndex(3), 125.seconds)

        // The text form is the raw disc-track index and the offset in milliseconds, joined by "|":
        // 125 s × 1000 gives "3|125000".
        assertEquals("3|125000", serializer.serialize(position))
        assertEquals(position, serializer.deserialize("3|125000"))
        // A non-numeric index, a third field and an empty string all give null rather than an
        // exception.
        assertNull(serializer.deserialize("x|1"))
        assertNull(serializer.deserialize("1|2|3"))
        assertNull(serializer.deserialize(""))
    }

    @Test
    fun compositeMediaIdIsSplitIntoAudiobookDiscTrackAndTrack() {
        // The three "|" parts are the audiobook id, the packed disc-track index and the track id.
        // 65538 equals 1 × 65536 + 2, and it is read back as disc 1, track 2.
        val data = "a1|65538|t9".toPlaybackData()

        assertEquals("a1", data.audiobookId.value)
        assertEquals("t9", data.trackId.value)
        assertEquals(1, data.discTrackIndex.discIndex.value)
        assertEquals(2, data.discTrackIndex.trackIndex.value)
    }
}
