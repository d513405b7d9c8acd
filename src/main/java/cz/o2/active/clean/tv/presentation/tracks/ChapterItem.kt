/*
 * Row model: a disc-track index plus a tri-state playing flag.
 */
package cz.o2.active.clean.tv.presentation.tracks

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex

data class ChapterItem(
    val discTrackIndex: DiscTrackIndex,
    val isPlaying: Boolean?
)
