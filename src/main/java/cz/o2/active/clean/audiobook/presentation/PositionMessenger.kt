/*
 * Bundles an audiobook media item with its local track position and its remote position and
 * record. The player activity receives it from the position-question events.
 */
package cz.o2.active.clean.audiobook.presentation

import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import cz.o2.active.clean.sync.domain.RemoteAudiobookPosition
import cz.o2.active.clean.sync.domain.RemotePositionRecord

/**
 * The deprecation carries an empty message, so it gives callers no replacement hint.
 */
@Deprecated("")
data class PositionMessenger(val  audiobook: AudiobookMediaItem, val localTrackPosition: TrackPosition, val remoteAudiobookPosition: RemoteAudiobookPosition, val remotePositionRecord: RemotePositionRecord )
