/*
 * Pairs a disc and track index with a time offset inside that track to form one audiobook
 * position.
 */
package cz.o2.active.clean.sync.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import kotlin.time.Duration

@StabilityInferred(parameters = 0)
data class RemoteAudiobookPosition(
    val discTrackIndex: DiscTrackIndex,
    val trackTime: Duration
) {
    companion object
}
