package com.gardenex.audiobooks.player.data.player

import androidx.media3.cast.CastPlayer
import androidx.media3.common.C
import androidx.media3.common.CompositeForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.gardenex.audiobooks.player.data.extension.castSessionAvailabilityCombinedFlow
import com.gardenex.audiobooks.player.data.extension.playerSessionAvailabilityFlow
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

class AudiobookCompositePlayerImpl(
    private val localPlayer: ExoPlayer,
    player: CastPlayer?,
    private val castSenderManager: AudiobookCastSenderManager,
) : CompositeForwardingPlayer(player?.takeIf { it.p != null } ?: localPlayer), AudiobookCompositePlayer {

    // This mirror of the playlist is what changeCurrentPlayer loads into the incoming player.
    private val mediaItems: MutableList<MediaItem> = mutableListOf()

    // These listeners move from the old player to the new one on every switch, so callers need not
    // register again.
    private val listeners: MutableList<Player.Listener> = mutableListOf()

    private var currentMediaIndex: Int = C.INDEX_UNSET

    private var castSessionAvailabilityJob: Job? = null

    private val castMediaIndexPlayerListener: Player.Listener = object : Player.Listener {
        override fun N(
            reason: Int,
            mediaItem: MediaItem?,
        ) {
            currentMediaIndex = if (mediaItem != null) a.g0() else C.INDEX_UNSET
        }
    }

    private fun changeCurrentPlayer(newPlayer: Player) {
        Timber.b("ChangeCurrentPlayer: $newPlayer")

        // Calling this with the current player does nothing.
        if (newPlayer != a) {
            if (newPlayer is ExoPlayer) {
                a.e0(castMediaIndexPlayerListener)
            } else if (newPlayer is CastPlayer) {
                newPlayer.l0(castMediaIndexPlayerListener)
            }
            listeners.forEach {
                a.e0(it)
                newPlayer.l0(it)
            }
            // An idle player has nothing to carry over, so the new player is not loaded.
            if (a.getPlaybackState() != Player.STATE_IDLE) {
                newPlayer.P(a.l())
                if (newPlayer is ExoPlayer) {
                    newPlayer.pause()
                }
                newPlayer.O(
                    mediaItems,
                    if (newPlayer is ExoPlayer) currentMediaIndex else a.g0(),
                    compat.platform.S()
                )
                newPlayer.prepare()
            }
            // The old player is cleared and stopped only after its values have been read into the
            // new one above.
            a.m()
            // This calls a.stop() rather than this.stop(), so the override below does not
            // disconnect the cast session during a switch.
            a.stop()
            if (a != newPlayer) {
                a = newPlayer
            }
        }
    }

    init {
        player?.also {
            castSessionAvailabilityJob?.cancel()
            castSessionAvailabilityJob = CoroutineScope(Dispatchers.Main).launch {
                it.playerSessionAvailabilityFlow
                    .castSessionAvailabilityCombinedFlow(castSenderManager.observeSessionAvailability())
                    .collect { sessionAvailabilityState: CastSenderSessionAvailabilityState ->
                        Timber.b("SessionAvailabilityState: $sessionAvailabilityState")
                        when (sessionAvailabilityState) {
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
        // This never completes and stops only when the collector is cancelled. While a.d() is
        // false, waitForPlaying skips the emit but still waits intervalMs.
        return flow {
            while (true) {
                if (waitForPlaying) {
                    if (a.d()) {
                        emit(currentPlaybackPosition())
                    }
                } else {
                    emit(currentPlaybackPosition())
                }
                delay(intervalMs)
            }
        }.flowOn(Dispatchers.Main)
    }

    // abs keeps the result non-negative when the position runs past the duration, e.g. 60000 and
    // 61000 give 1 s.
    override fun remainingTime(): Duration {
        return abs(a.getDuration() - compat.platform.B0()).milliseconds
    }

    override fun currentPlaybackPosition(): Duration {
        return compat.platform.B0().milliseconds
    }

    override fun remainingTimeFlow(
        intervalMs: Long,
        waitForPlaying: Boolean,
    ): Flow<Duration> {
        return flow {
            while (true) {
                if (waitForPlaying) {
                    if (a.d()) {
                        emit(remainingTime())
                    }
                } else {
                    emit(remainingTime())
                }
                delay(intervalMs)
            }
        }.flowOn(Dispatchers.Main)
    }

    // Each playlist override forwards first and then mirrors the change into mediaItems, so an
    // exception from super leaves the mirror unchanged.
    override fun A0(mediaItems: MutableList<MediaItem>) {
        super.A0(mediaItems)
        this.mediaItems.clear()
        this.mediaItems.addAll(mediaItems)
    }

    override fun H(
        fromIndex: Int,
        toIndex: Int,
        newMediaItems: MutableList<MediaItem>,
    ) {
        super.H(fromIndex, toIndex, newMediaItems)
        mediaItems.subList(fromIndex, toIndex).clear()
        mediaItems.addAll(fromIndex, newMediaItems)
    }

    override fun J(index: Int) {
        super.J(index)
        mediaItems.removeAt(index)
    }

    override fun K(mediaItem: MediaItem) {
        super.K(mediaItem)
        mediaItems.clear()
        mediaItems.add(mediaItem)
    }

    override fun L(fromIndex: Int, toIndex: Int) {
        super.L(fromIndex, toIndex)
        // Removing from the end of the range keeps the lower indices valid, e.g. 2..5 removes 4,
        // then 3, then 2.
        repeat(toIndex - fromIndex) { mediaItems.removeAt(fromIndex + (toIndex - fromIndex - 1 - it)) } // backwards
    }

    override fun O(mediaItems: MutableList<MediaItem>, i: Int, l: Long) {
        super.O(mediaItems, i, l)
        this.mediaItems.clear()
        this.mediaItems.addAll(mediaItems)
    }

    override fun T(index: Int, mediaItems: MutableList<MediaItem>) {
        super.T(index, mediaItems)
        this.mediaItems.addAll(index, mediaItems)
    }

    override fun V(mediaItem: MediaItem) {
        super.V(mediaItem)
        mediaItems.clear()
        mediaItems.add(mediaItem)
    }

    override fun b0(mediaItem: MediaItem, l: Long) {
        super.b0(mediaItem, l)
        mediaItems.clear()
        mediaItems.add(mediaItem)
    }

    override fun e0(listener: Player.Listener) {
        super.e0(listener)
        listeners.remove(listener)
    }

    override fun j0(from: Int, to: Int) {
        super.j0(from, to)
        mediaItems.add(to, mediaItems.removeAt(from))
    }

    override fun k0(fromIndex: Int, toIndex: Int, newFromIndex: Int) {
        super.k0(fromIndex, toIndex, newFromIndex)
        val removedItems = ArrayDeque<MediaItem>()
        // Items are taken from the back and pushed to the front so removedItems keeps the original
        // order, e.g. range 1..3 of [A,B,C,D] gives [B,C] and leaves [A,D].
        repeat(toIndex - fromIndex) { removedItems.addFirst(mediaItems.removeAt(fromIndex + (toIndex - fromIndex - 1 - it))) } // backwards
        // minOf clamps the target to the shortened list, so a move to the end appends.
        mediaItems.addAll(minOf(newFromIndex, mediaItems.size), removedItems)
    }

    override fun l0(listener: Player.Listener) {
        super.l0(listener)
        listeners.add(listener)
    }

    override fun m() {
        super.m()
        mediaItems.clear()
    }

    override fun n0(mediaItems: MutableList<MediaItem>) {
        super.n0(mediaItems)
        this.mediaItems.addAll(mediaItems)
    }

    override fun r(i: Int, mediaItem: MediaItem) {
        super.r(i, mediaItem)
        mediaItems[i] = mediaItem
    }

    // If the track duration exceeds the remaining time, it passes y0 the gap and the next index,
    // e.g. 30 s and 10 s give y0(20000, g0() + 1).
    public override fun w0() {
        val timeToEnd = remainingTime()
        val trackDuration = compat.platform.R().milliseconds
        if (trackDuration > timeToEnd) {
            val nextTrackIndex = a.g0() + 1
            val difference = (timeToEnd - trackDuration).inWholeMilliseconds // negative number
            this.y0(abs(difference), nextTrackIndex)
        } else {
            super.w0()
        }
    }

    // Within C0() of the start and past the first track, it goes back into the previous track,
    // e.g. duration 300 s, window 5 s and 2 s played give y0(297000, index - 1).
    override fun x0() = run {
        var trackIndex = a.g0()
        val isPlayed = currentPlaybackPosition()
        val isBeforeSeconds = compat.platform.C0().milliseconds
        if (isPlayed < isBeforeSeconds && trackIndex > 0) {
            val previousTrackIndex = --trackIndex
            val previousTrackItem = E0(trackIndex)
            val previousTrackDuration =
                previousTrackItem.d?.I?.getLong("ITEM_METADATA_EXTRAS_DURATION")?.milliseconds
            if (previousTrackDuration != null) {
                val lastMovedBy = previousTrackDuration - (isBeforeSeconds - isPlayed)
                val difference = lastMovedBy.inWholeMilliseconds
                this.y0(abs(difference), previousTrackIndex)
            } else {
                super.x0()
            }
        } else {
            super.x0()
        }
    }

    override fun stop() {
        super.stop()
        if (a is CastPlayer) {
            castSenderManager.disconnect()
        }
    }

    // The availability collection is cancelled first so that no switch can run against a released
    // player.
    override fun release() {
        castSessionAvailabilityJob?.cancel()
        castSessionAvailabilityJob = null
        e0(castMediaIndexPlayerListener)
        mediaItems.clear()
        super.release()
    }

    override fun previousMediaItem(): MediaItem? {
        return if (compat.platform.Z()) E0(a.d0()) else null
    }

    override fun nextMediaItem(): MediaItem? {
        return if (compat.platform.E()) E0(a.q()) else null
    }

    override fun currentDiscTrackId(): String? {
        return currentMediaId()
            ?.let(AudiobookPlayerModel.Track.CompositeId::extractAudiobookId)
    }

    override fun currentMediaId(): String? {
        return compat.platform.D0()?.a
    }

    override fun currentAudiobookId(): String? {
        // This is the part before the first "|", or the whole id when it has no "|".
        return currentDiscTrackId()
            ?.substringBefore("|")
    }

}
