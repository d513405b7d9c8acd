/*
 * Callback that the speed presenter calls with the playback speed a user clicked.
 */
package cz.o2.active.clean.tv.presentation.speed

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed

interface PlaybackSpeedTvOnClickListener {
    fun onClick(playbackSpeed: AudiobookPlayerPlaybackSpeed)
}
