/*
 * Decides which upcoming audiobook tracks to download ahead of playback, and how many, based on
 * playback events and whether the connection is metered. execute wires things up in order: a
 * playback-state listener first, then a started PreCacheEventsCollectorJob, then a
 * WaitForAlmostMediaItemEndJob. Events from the listener and from the near-end job go into the
 * collector, and the collector hands each one back with a track composite id to
 * checkPreCacheRequirements. That method looks up the audiobook and, depending on the event and
 * the connection, queues either the next track or enough tracks to cover a time budget, all at
 * Medium priority. release unregisters the listener and releases both jobs.
 */
package com.gardenex.audiobooks.player.data.event.cache

import com.gardenex.audiobooks.player.data.adapter.AudiobookPlayerPlaybackStateListenerAdapter
import com.gardenex.audiobooks.player.data.event.cache.job.PreCacheEventsCollectorJob
import com.gardenex.audiobooks.player.data.event.cache.job.WaitForAlmostMediaItemEndJob
import com.gardenex.audiobooks.player.data.event.cache.model.PreCacheTriggerEvent
import com.gardenex.audiobooks.player.data.extension.getPreCacheTracks
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerPreCacheEventsExecutor
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

import timber.log.Timber

internal class AudiobookPlayerPreCacheEventsExecutorImpl @Inject constructor(
    private val player: AudiobookCompositePlayer,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val downloadManager: AudiobookDownloadManager,
    private val connectivityRepository: ConnectivityRepository
) : AudiobookPlayerPreCacheEventsExecutor {

    private var playbackListener: AudiobookPlayerPlaybackStateListenerAdapter? = null
    /**
     * Internal rather than private, unlike the other two jobs; the near-end job's callback reads
     * it lazily, so events go to whichever collector is current.
     */
    internal var eventsCollectorJob: PreCacheEventsCollectorJob? = null
    private var almostEndJob: WaitForAlmostMediaItemEndJob? = null

    /**
     * The listener is registered before either job exists, and each call sites through ?. on the
     * jobs, so a state change arriving before both are assigned simply does nothing.
     */
    override fun execute() {
        // Near-end detection runs only while playing, and its job is released otherwise.
        playbackListener = AudiobookPlayerPlaybackStateListenerAdapter { state ->
            if (state == AudiobookPlayerPlaybackState.Playing) {
                almostEndJob?.start()
                eventsCollectorJob?.submitEvent(PreCacheTriggerEvent.Playing)
            } else {
                almostEndJob?.release()
            }
        }.also {
            player.addListener(it)
        }

        // The handler receives a pair of a media item composite id and the event, and passes the
        // id's raw value on for lookup.
        eventsCollectorJob = PreCacheEventsCollectorJob(
            player = player,
            eventHandler = { (mediaItemCompositeId, event) ->
                checkPreCacheRequirements(mediaItemCompositeId.value, event)
            }
        ).apply {
            start()
        }

        // Not started here; the playback listener starts it on Playing and releases it on any
        // other state.
        almostEndJob = WaitForAlmostMediaItemEndJob(
            player = player,
            listener = { eventsCollectorJob?.submitEvent(PreCacheTriggerEvent.AlmostMediaItemEnd) }
        )
    }

    private suspend fun checkPreCacheRequirements(
        trackCompositeId: String,
        event: PreCacheTriggerEvent
    ) {
        Timber.d("CheckPreCacheRequirements: trackCompositeId = " +
            "${trackCompositeId}, event: $event")

        // Only the text before the first "|" is used as the audiobook id (the whole string if
        // there is none), while parseDiscTrackIndex below receives the full extracted string.
        val audiobookId = AudiobookPlayerModel.Track.CompositeId.extractAudiobookId(trackCompositeId).substringBefore("|")
        val discTrackIndex = AudiobookDiscTrackId.parseDiscTrackIndex(
            AudiobookPlayerModel.Track.CompositeId.extractAudiobookId(trackCompositeId)
        )

        when (val result = dataProvider.getAudiobook(id = audiobookId)) {
            is AudiobookDataProviderResult.Success -> {
                // A Success whose data is not an Audiobook ends the check silently, with no
                // download and no log.
                val audiobook = result.data as? AudiobookPlayerModel.Audiobook ?: return
                when (event) {
                    // On a metered connection a near-end event fetches just one more track;
                    // otherwise it fetches tracks covering one hour past the current position.
                    PreCacheTriggerEvent.AlmostMediaItemEnd -> {
                        if (connectivityRepository.isMetered()) {
                            preCacheNextTrack(audiobook = audiobook, discTrackIndex = discTrackIndex)
                        } else {
                            preCacheTracksByRequiredTime(
                                audiobook = audiobook,
                                currentDiscTrackIndex = discTrackIndex,
                                requiredTime = PRE_CACHE_TRACK_DURATION_FOR_NON_METERED_CONNECTIVITY_ON_TRACK_END_EVENT
                            )
                        }
                    }

                    // A Playing event uses the one-hour budget when metered and the two-hour
                    // budget when not, so it always queues at least as much as a near-end event on
                    // the same connection.
                    PreCacheTriggerEvent.Playing -> {
                        if (connectivityRepository.isMetered()) {
                            preCacheTracksByRequiredTime(
                                audiobook = audiobook,
                                currentDiscTrackIndex = discTrackIndex,
                                requiredTime = PRE_CACHE_TRACK_DURATION_FOR_NON_METERED_CONNECTIVITY_ON_TRACK_END_EVENT
                            )
                        } else {
                            preCacheTracksByRequiredTime(
                                audiobook = audiobook,
                                currentDiscTrackIndex = discTrackIndex,
                                requiredTime = PRE_CACHE_TRACK_DURATION_FOR_NON_METERED_CONNECTIVITY_ON_PLAYING_EVENT
                            )
                        }
                    }
                }
            }

            // Both error kinds are only logged; nothing is downloaded and no retry is made here.
            AudiobookDataProviderResult.Error.BadValue,
            AudiobookDataProviderResult.Error.InvalidState -> {
                Timber.w("Error getting data for audiobookId: ${AudiobookId(audiobookId)}")
            }
        }
    }

    private suspend fun preCacheNextTrack(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex
    ) {
        val preCacheTracks = audiobook.getPreCacheTracks(index = discTrackIndex)

        // Drops the first entry and takes the one after it, so a list of zero or one entries
        // downloads nothing. With entries [A, B, C], B is queued.
        val trackToPreCache = when {
            preCacheTracks.isEmpty() -> null
            else -> {
                preCacheTracks.toMutableList().apply {
                    removeFirstOrNull()
                }.firstOrNull()
            }
        }

        if (trackToPreCache != null) {
            downloadManager.downloadTrack(
                track = trackToPreCache,
                priority = AudiobookTrackDownloadPriority.Medium
            )

            Timber.d("Automatically pre cache next track ID: ${
                trackToPreCache.compositeId}, duration: ${
                trackToPreCache.duration}"
            )
        }
    }

    private suspend fun preCacheTracksByRequiredTime(
        audiobook: AudiobookPlayerModel.Audiobook,
        currentDiscTrackIndex: DiscTrackIndex,
        requiredTime: Duration
    ) {
        val preCacheTracks = audiobook.getPreCacheTracks(index = currentDiscTrackIndex)
        // Positions are within the current track, so the track starts at zero.
        val currentTrackStartPosition = Duration.ZERO
        // The budget is measured from the current playback position. For example, at 10 minutes
        // with a one-hour budget, 70 minutes must be covered.
        val requiredPosition = player.currentPlaybackPosition() + requiredTime

        val tracksToPreCache = when {
            preCacheTracks.isEmpty() -> emptyList()

            // A single candidate is queued whatever its length or the budget.
            preCacheTracks.size == 1 -> listOf(preCacheTracks.first())

            else -> {
                // Tracks are added while the budget is still positive, and each one's full
                // duration is subtracted. With 70 minutes to cover and tracks of 30 minutes each,
                // the budget goes 70 → 40 → 10 → −20, so three tracks are queued and the loop
                // stops at the fourth.
                var remaining = requiredPosition - currentTrackStartPosition

                buildList {
                    for (track in preCacheTracks) {
                        if (remaining <= Duration.ZERO) break
                        add(track)
                        remaining -= track.duration
                    }
                }
            }
        }

        // Each selected track is queued in list order with the same Medium priority.
        tracksToPreCache.forEach {
            downloadManager.downloadTrack(
                track = it,
                priority = AudiobookTrackDownloadPriority.Medium
            )

            Timber.d("Automatically pre cache track ID: ${
                it.compositeId}, duration: ${
                it.duration} by required time: $requiredTime"
            )
        }
    }

    /**
     * The fields keep their references after release. A later execute replaces them with fresh
     * instances.
     */
    override fun release() {
        playbackListener?.let {
            player.removeListener(it)
        }

        almostEndJob?.release()
        eventsCollectorJob?.release()
    }

    companion object {
        /**
         * The names mention only non-metered connections, but checkPreCacheRequirements also uses
         * the one-hour value for Playing on a metered connection.
         */
        private val PRE_CACHE_TRACK_DURATION_FOR_NON_METERED_CONNECTIVITY_ON_PLAYING_EVENT = 2.hours
        private val PRE_CACHE_TRACK_DURATION_FOR_NON_METERED_CONNECTIVITY_ON_TRACK_END_EVENT = 1.hours
    }
}
