/*
 * Presents one Player that plays an audiobook queue on the local ExoPlayer or, while a cast
 * session is available, on the CastPlayer, and hands playback between them. A coroutine on the
 * main thread watches combined session availability and calls changeCurrentPlayer, which moves
 * registered listeners, rebuilds the queue on the new player from a mirrored list at the old
 * player's index and position, then clears and stops the old one. Every queue-editing and listener
 * override calls super first and then repeats the edit on the mirrored lists. Those lists must
 * stay in step with the delegate for a switch to restore the right queue. On top of forwarding, it
 * adds polling flows for position and remaining time, seeks that cross track boundaries, and id
 * helpers for the current item.
 */
package com.gardenex.audiobooks.player.data.player

import androidx.media3.cast.CastPlayer
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.gardenex.audiobooks.player.data.extension.castSessionAvailabilityCombinedFlow
import com.gardenex.audiobooks.player.data.extension.senderSessionAvailabilityCallbackFlow
import com.gardenex.audiobooks.player.data.model.CastSenderSessionAvailabilityState
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer

import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The first delegate is the cast player only when one is given and its session is already
 * available; otherwise playback starts on localPlayer.
 */
class AudiobookCompositePlayerImpl(
    private val localPlayer: ExoPlayer,
    player: CastPlayer?,
    private val castSenderManager: AudiobookCastSenderManager,
) : CompositeForwardingPlayer(player?.takeIf { it.isCastSessionAvailable } ?: localPlayer), AudiobookCompositePlayer {

    // Copy of the delegate's queue, kept by the overrides below. changeCurrentPlayer passes it to
    // the next player because the old player is cleared during the switch.
    private val mediaItems: MutableList<MediaItem> = mutableListOf()

    // Listeners registered through this wrapper, in order and with duplicates kept; a switch
    // removes each from the old player and adds it to the new one.
    private val listeners: MutableList<Player.Listener> = mutableListOf()

    // Queue index last reported by the cast player, updated only while
    // castMediaIndexPlayerListener is attached; it becomes the start index when playback returns
    // to the local player.
    private var currentMediaIndex: Int = C.INDEX_UNSET

    private var castSessionAvailabilityJob: Job? = null

    // Attached only to the cast player: at construction when it is the first delegate, and on each
    // switch to it. It is removed on a switch to local and on release.
    private val castMediaIndexPlayerListener: Player.Listener = object : Player.Listener {
        override fun onMediaItemTransition(
            mediaItem: MediaItem?,
            reason: Int,
        ) {
            // The index is read from currentPlayer, not from the callback's item; a null item,
            // such as after the queue is emptied, resets it to C.INDEX_UNSET.
            currentMediaIndex = if (mediaItem != null) currentPlayer.currentMediaItemIndex else C.INDEX_UNSET
        }
    }

    private fun changeCurrentPlayer(newPlayer: Player) {
        Timber.d("ChangeCurrentPlayer: $newPlayer")

        // Asking for the player already in use leaves everything as it is, so repeated Available
        // or Unavailable emissions cause no second switch.
        if (newPlayer != currentPlayer) {
            if (newPlayer is ExoPlayer) {
                currentPlayer.removeListener(castMediaIndexPlayerListener)
            } else if (newPlayer is CastPlayer) {
                newPlayer.addListener(castMediaIndexPlayerListener)
            }
            listeners.forEach {
                currentPlayer.removeListener(it)
                newPlayer.addListener(it)
            }
            // An idle old player has nothing prepared, so only the listeners move and the new
            // player is left without a queue.
            if (currentPlayer.playbackState != Player.STATE_IDLE) {
                newPlayer.playWhenReady = currentPlayer.playWhenReady
                // For the local player, pause() then sets playWhenReady to false, so after a
                // switch from cast it waits for an explicit play.
                if (newPlayer is ExoPlayer) {
                    newPlayer.pause()
                }
                // The start index comes from currentMediaIndex when returning to local, since that
                // value was tracked from the cast player, and from the local player's own index
                // when going to cast; the position is always the old player's.
                newPlayer.setMediaItems(
                    mediaItems,
                    if (newPlayer is ExoPlayer) currentMediaIndex else currentPlayer.currentMediaItemIndex,
                    currentPlayer.currentPosition
                )
                newPlayer.prepare()
            }
            // The old player's index and position were already read above; after it is cleared
            // they would no longer describe the old track.
            currentPlayer.clearMediaItems()
            // This calls currentPlayer.stop() rather than this.stop(), so the override below does
            // not disconnect the cast session during a switch.
            currentPlayer.stop()
            // Assigned last, so every read of currentPlayer above refers to the old player.
            currentPlayer = newPlayer
        }
    }

    // Starting on the cast player needs the index listener at once, because changeCurrentPlayer
    // adds it only on a switch.
    init {
        (currentPlayer as? CastPlayer)?.addListener(castMediaIndexPlayerListener)
        player?.also {
            castSessionAvailabilityJob?.cancel()
            // Collection runs on the main thread, where changeCurrentPlayer makes its player
            // calls, and lasts until release cancels this job.
            castSessionAvailabilityJob = CoroutineScope(Dispatchers.Main).launch {
                castSessionAvailabilityCombinedFlow(
                    it.senderSessionAvailabilityCallbackFlow(),
                    castSenderManager.observeSessionAvailability(),
                )
                    .collect { sessionAvailabilityState: CastSenderSessionAvailabilityState ->
                        Timber.d("SessionAvailabilityState: $sessionAvailabilityState")
                        when (sessionAvailabilityState) {
                            // Available switches to the cast player. An Unavailable state marked
                            // suspendedOnly keeps the current player, and only a full loss moves
                            // playback back to local.
                            CastSenderSessionAvailabilityState.Available -> changeCurrentPlayer(it)
                            is CastSenderSessionAvailabilityState.Unavailable -> if ((sessionAvailabilityState as? CastSenderSessionAvailabilityState.Unavailable)?.suspendedOnly == false) {
                                changeCurrentPlayer(localPlayer)
                            }

                        }
                    }
            }
        }
    }

    // --------------------------------------
    // AudiobookCompositePlayer
    // --------------------------------------

    override fun currentPositionFlow(
        intervalMs: Long,
        waitForPlaying: Boolean,
    ): Flow<Duration> {
        // This never completes and stops only when the collector is cancelled. While the player is
        // not playing, waitForPlaying skips the emit but still waits intervalMs.
        return flow {
            while (true) {
                if (waitForPlaying) {
                    if (currentPlayer.isPlaying) {
                        emit(currentPlaybackPosition())
                    }
                } else {
                    emit(currentPlaybackPosition())
                }
                delay(intervalMs)
            }
        }.flowOn(Dispatchers.Main)
    }

    override fun remainingTime(): Duration {
        // abs keeps the result non-negative; for example, a duration of 300000 ms and a position
        // of 290000 ms give 10 s.
        return abs(currentPlayer.duration - currentPlayer.currentPosition).milliseconds
    }

    override fun currentPlaybackPosition(): Duration {
        return currentPlayer.currentPosition.milliseconds
    }

    override fun remainingTimeFlow(
        intervalMs: Long,
        waitForPlaying: Boolean,
    ): Flow<Duration> {
        // Same loop as currentPositionFlow, emitting remainingTime instead. It never completes,
        // and flowOn(Dispatchers.Main) makes the player reads run on the main thread.
        return flow {
            while (true) {
                if (waitForPlaying) {
                    if (currentPlayer.isPlaying) {
                        emit(remainingTime())
                    }
                } else {
                    emit(remainingTime())
                }
                delay(intervalMs)
            }
        }.flowOn(Dispatchers.Main)
    }

    // Each queue override lets super change the delegate first; if that call throws, the mirror is
    // left unchanged.
    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        super.setMediaItems(mediaItems)
        this.mediaItems.clear()
        this.mediaItems.addAll(mediaItems)
    }

    override fun replaceMediaItems(
        fromIndex: Int,
        toIndex: Int,
        newMediaItems: MutableList<MediaItem>,
    ) {
        super.replaceMediaItems(fromIndex, toIndex, newMediaItems)
        // Clearing the subList removes fromIndex up to but not including toIndex, then the new
        // items go in at fromIndex; for example, [a,b,c,d] with 1, 3 and [x] gives [a,x,d].
        mediaItems.subList(fromIndex, toIndex).clear()
        mediaItems.addAll(fromIndex, newMediaItems)
    }

    override fun removeMediaItem(index: Int) {
        super.removeMediaItem(index)
        mediaItems.removeAt(index)
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        super.setMediaItem(mediaItem)
        mediaItems.clear()
        mediaItems.add(mediaItem)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        super.removeMediaItems(fromIndex, toIndex)
        // Removes from the highest index down so the lower indices don't shift; for example,
        // fromIndex 2 and toIndex 5 remove indices 4, 3 and 2 in that order.
        repeat(toIndex - fromIndex) { mediaItems.removeAt(fromIndex + (toIndex - fromIndex - 1 - it)) } // backwards
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long) {
        super.setMediaItems(mediaItems, startIndex, startPositionMs)
        this.mediaItems.clear()
        this.mediaItems.addAll(mediaItems)
    }

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        super.addMediaItems(index, mediaItems)
        this.mediaItems.addAll(index, mediaItems)
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        super.addMediaItem(mediaItem)
        mediaItems.add(mediaItem)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        super.setMediaItem(mediaItem, startPositionMs)
        mediaItems.clear()
        mediaItems.add(mediaItem)
    }

    override fun removeListener(listener: Player.Listener) {
        super.removeListener(listener)
        // remove drops only the first equal entry, matching one earlier addListener call.
        listeners.remove(listener)
    }

    override fun moveMediaItem(from: Int, to: Int) {
        super.moveMediaItem(from, to)
        // The item is taken out first and inserted at to in the shortened list; for example,
        // [a,b,c] moving 0 to 2 gives [b,c,a].
        mediaItems.add(to, mediaItems.removeAt(from))
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newFromIndex: Int) {
        super.moveMediaItems(fromIndex, toIndex, newFromIndex)
        val removedItems = ArrayDeque<MediaItem>()
        // Removal runs backwards and addFirst restores the original order. So [a,b,c,d,e] with 1,
        // 3 takes out [b,c] and leaves [a,d,e], and newFromIndex 2 then gives [a,d,b,c,e].
        repeat(toIndex - fromIndex) { removedItems.addFirst(mediaItems.removeAt(fromIndex + (toIndex - fromIndex - 1 - it))) } // backwards
        // The insert point is capped at the shortened list's size, so a newFromIndex past the end
        // appends the block.
        mediaItems.addAll(minOf(newFromIndex, mediaItems.size), removedItems)
    }

    override fun addListener(listener: Player.Listener) {
        super.addListener(listener)
        // Recorded so a player switch moves this listener too; adding the same listener twice
        // records it twice.
        listeners.add(listener)
    }

    override fun clearMediaItems() {
        super.clearMediaItems()
        mediaItems.clear()
    }

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        super.addMediaItems(mediaItems)
        this.mediaItems.addAll(mediaItems)
    }

    override fun replaceMediaItem(i: Int, mediaItem: MediaItem) {
        super.replaceMediaItem(i, mediaItem)
        mediaItems[i] = mediaItem
    }

    // If the seek increment exceeds the remaining time and a next track exists, it seeks the gap
    // into the next track, e.g. 30 s and 10 s give seekTo(currentMediaItemIndex + 1, 20000).
    public override fun seekForward() {
        val timeToEnd = remainingTime()
        val trackDuration = currentPlayer.seekForwardIncrement.milliseconds
        // The comparison is strict, so when the increment equals the time left the plain seek is
        // used. Without a next item, super.seekForward handles the end of the last track.
        if (trackDuration > timeToEnd && currentPlayer.hasNextMediaItem()) {
            val nextTrackIndex = currentPlayer.currentMediaItemIndex + 1
            val difference = (timeToEnd - trackDuration).inWholeMilliseconds // negative number
            this.seekTo(nextTrackIndex, abs(difference))
        } else {
            super.seekForward()
        }
    }

    // Within the seek back increment of the start and past the first track, it goes back into the
    // previous track, e.g. duration 300 s, window 5 s and 2 s played give seekTo(index - 1, 297000).
    override fun seekBack() = run {
        var trackIndex = currentPlayer.currentMediaItemIndex
        val isPlayed = currentPlaybackPosition()
        val isBeforeSeconds = currentPlayer.seekBackIncrement.milliseconds
        if (isPlayed < isBeforeSeconds && trackIndex > 0) {
            // The prefix decrement lowers trackIndex as well, so both values name the previous
            // item.
            val previousTrackIndex = --trackIndex
            val previousTrackItem = getMediaItemAt(trackIndex)
            // The previous track's length comes from the item's metadata extras. Without that key
            // there is no target, and the plain seekBack is used instead.
            val previousTrackDuration =
                previousTrackItem.mediaMetadata.extras?.takeIf { it.containsKey("ITEM_METADATA_EXTRAS_DURATION") }
                    ?.getLong("ITEM_METADATA_EXTRAS_DURATION")?.milliseconds
            if (previousTrackDuration != null) {
                val lastMovedBy = previousTrackDuration - (isBeforeSeconds - isPlayed)
                val difference = lastMovedBy.inWholeMilliseconds
                this.seekTo(previousTrackIndex, abs(difference))
            } else {
                super.seekBack()
            }
        } else {
            super.seekBack()
        }
    }

    // Stopping while casting also asks castSenderManager to disconnect the session.
    override fun stop() {
        super.stop()
        if (currentPlayer is CastPlayer) {
            castSenderManager.disconnect()
        }
    }

    override fun release() {
        // The availability job is cancelled first so no switch can run against a released player.
        castSessionAvailabilityJob?.cancel()
        castSessionAvailabilityJob = null
        currentPlayer.removeListener(castMediaIndexPlayerListener)
        mediaItems.clear()
        super.release()
    }

    override fun previousMediaItem(): MediaItem? {
        // Returns null when there is no previous item. The index comes from the delegate, so it
        // follows the delegate's repeat and shuffle modes.
        return if (currentPlayer.hasPreviousMediaItem()) getMediaItemAt(currentPlayer.previousMediaItemIndex) else null
    }

    override fun nextMediaItem(): MediaItem? {
        // Returns null at the end of the queue; like previousMediaItem, it uses the delegate's
        // next index.
        return if (currentPlayer.hasNextMediaItem()) getMediaItemAt(currentPlayer.nextMediaItemIndex) else null
    }

    override fun currentDiscTrackId(): String? {
        // Returns null whenever no item is current.
        return currentMediaId()
            ?.let { AudiobookPlayerModel.Track.CompositeId.extractAudiobookId(it) }
    }

    override fun currentMediaId(): String? {
        return currentPlayer.currentMediaItem?.mediaId
    }

    override fun currentAudiobookId(): String? {
        // Keeps the part before the first "|", or the whole id when it has none; for example,
        // "x|y" gives "x".
        return currentDiscTrackId()
            ?.substringBefore("|")
    }

}
