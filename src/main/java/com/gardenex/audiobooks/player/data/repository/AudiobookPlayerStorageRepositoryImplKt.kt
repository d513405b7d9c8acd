/*
 * Preference keys used by the storage repository; the track position prefix is joined with an
 * audiobook id to form one key per book.
 */
package com.gardenex.audiobooks.player.data.repository

internal const val LAST_PLAYED_AUDIOBOOK_ID = "lastPlayedAudiobookId"
internal const val LAST_PLAYBACK_SPEED = "lastPlaybackSpeed"
internal const val PLAYBACK_RESUMPTION_DATA_AUDIOBOOK_ID = "playbackResumptionDataAudiobookId"
internal const val PLAYBACK_RESUMPTION_DATA_TRACK_POSITION = "playbackResumptionDataTrackPosition"
internal const val KEY_PREFIX_TRACK_POSITION = "trackPosition-"
