/*
 * Encodes remote audiobook positions as "disc-track-seconds" strings and decodes them back. It
 * also maps player playback states to ViewAnimator child indexes.
 */
package cz.o2.active.clean.audiobook.domain

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState

import cz.o2.active.clean.sync.domain.RemoteAudiobookPosition
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import kotlin.time.Duration.Companion.seconds

suspend fun RemotePositionsStorage.saveRemotePosition(id: String, position: RemoteAudiobookPosition) {
    // The disc is taken from the bits above bit 16 of the packed index value.
    val disc = position.discTrackIndex.value shr 16
    val number = position.discTrackIndex.trackIndex.value
    // inWholeSeconds drops any fraction, so 90.7 s is stored as 90.
    savePosition(id, "$disc-$number-${position.trackTime.inWholeSeconds}")
}

/**
 * Reads a location stored by [saveRemotePosition] ("disc-track-seconds").
 */
fun RemoteAudiobookPosition.Companion.from(location: String): RemoteAudiobookPosition {
    val (disc, number, seconds) = location.split("-").map { it.toInt() }
    // For "2-5-90" the packed index is (2 shl 16) or 5 = 131077 and the time is 90 s. A string
    // without three numeric parts throws.
    return RemoteAudiobookPosition(DiscTrackIndex((disc shl 16) or number), seconds.seconds)
}

fun AudiobookPlayerPlaybackState.toViewIndex(): Int {
    return when (this) {
        AudiobookPlayerPlaybackState.Playing, AudiobookPlayerPlaybackState.Preparing -> {
            1
        }
        is AudiobookPlayerPlaybackState.Stopped, is AudiobookPlayerPlaybackState.Paused -> {
            0
        }
    }
}
