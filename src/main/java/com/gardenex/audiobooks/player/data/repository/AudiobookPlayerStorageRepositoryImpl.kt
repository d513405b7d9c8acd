/*
 * Keeps the player's playback state in one SharedPreferences file: the last playback speed, a
 * saved track position for each audiobook, the current audiobook id and a resumption pair of
 * audiobook id and position. Positions are stored as strings produced by TrackPositionSerializer
 * and read back through it. savePosition writes both the per-book position and the resumption
 * pair, so getResumptionData returns the book and position from the most recent save. Missing
 * values make the getters return null, or SPEED_NORMAL for the speed.
 */
package com.gardenex.audiobooks.player.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.gardenex.audiobooks.player.data.TrackPositionSerializer
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.di.AudiobookPlayerSharedPreferences
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.audiobooks.player.domain.repository.model.PlaybackResumptionData
import javax.inject.Inject

/**
 * Simple repository implementation for storing playback data via Shared Preferences.
 */
internal class AudiobookPlayerStorageRepositoryImpl @Inject constructor(
    @AudiobookPlayerSharedPreferences private val sharedPreferences: SharedPreferences,
    private val trackPositionSerializer: TrackPositionSerializer
) : AudiobookPlayerStorageRepository {

    override fun getPlaybackSpeed(): AudiobookPlayerPlaybackSpeed {
        val playbackSpeedFloat = sharedPreferences.getFloat(
            LAST_PLAYBACK_SPEED,
            AudiobookPlayerPlaybackSpeed.SPEED_NORMAL.value
        )

        // The stored float must exactly equal one of the known speed values; any other stored
        // value, or none at all, falls back to SPEED_NORMAL.
        return AudiobookPlayerPlaybackSpeed.all.find { it.value == playbackSpeedFloat } ?: AudiobookPlayerPlaybackSpeed.SPEED_NORMAL
    }

    override fun getResumptionData(): PlaybackResumptionData? {
        val audiobookId = sharedPreferences.getString(PLAYBACK_RESUMPTION_DATA_AUDIOBOOK_ID, null)?.let { AudiobookId(it) }
        val trackPositionString = sharedPreferences.getString(PLAYBACK_RESUMPTION_DATA_TRACK_POSITION, null) ?: ""
        val trackPosition = trackPositionSerializer.deserialize(trackPositionString)

        // Resumption data is returned only when both the id and a deserialized position exist; if
        // either is missing, the result is null.
        return if (audiobookId != null && trackPosition != null) {
            PlaybackResumptionData(audiobookId, trackPosition)
        } else {
            null
        }
    }

    override fun savePosition(audiobookId: AudiobookId, position: TrackPosition) {
        val trackPositionString = trackPositionSerializer.serialize(position)
        // The per-book key is the prefix plus the id, so id "abc" is stored under
        // "trackPosition-abc". The next two writes make this book and position the resumption
        // target.
        sharedPreferences.edit { putString(KEY_PREFIX_TRACK_POSITION + audiobookId.value, trackPositionString) }
        sharedPreferences.edit { putString(PLAYBACK_RESUMPTION_DATA_AUDIOBOOK_ID, audiobookId.value) }
        sharedPreferences.edit { putString(PLAYBACK_RESUMPTION_DATA_TRACK_POSITION, trackPositionString) }
    }

    override fun getPosition(audiobookId: AudiobookId): TrackPosition? {
        return trackPositionSerializer.deserialize(sharedPreferences.getString(KEY_PREFIX_TRACK_POSITION + audiobookId.value, null) ?: "")
    }

    override fun setPlaybackSpeed(playbackSpeed: AudiobookPlayerPlaybackSpeed) {
        sharedPreferences.edit { putFloat(LAST_PLAYBACK_SPEED, playbackSpeed.value) }
    }

    override fun setCurrentBookId(audiobookId: AudiobookId?) {
        // Passing null stores null, which SharedPreferences treats as removing the key, so
        // getCurrentBookId then returns null.
        sharedPreferences.edit { putString(LAST_PLAYED_AUDIOBOOK_ID, audiobookId?.value) }
    }

    override fun getCurrentBookId(): AudiobookId? {
        return sharedPreferences.getString(LAST_PLAYED_AUDIOBOOK_ID, null)?.let { AudiobookId(it) }
    }
}
