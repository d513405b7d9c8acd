/*
 * Drives the download-state use case with a hand-written two-track audiobook and a per-track state
 * flow that counts how often it is requested. shows replaces the flow's map with one state per
 * track index and takes the first value emitted for a purchased book, so each assertion reads as a
 * rule for combining track states. The scope runs on Dispatchers.Default and is cancelled after
 * each test, so collectors that the use case starts do not outlive it.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import android.net.Uri
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackIndex
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The download state shown for a whole audiobook, made from the states of its tracks; only a
 * purchased (or instant) audiobook can show one.
 */
class AudiobookDownloadStateTest {

    /**
     * Only isPurchasedOrInstant varies between instances; both tracks sit on disc 0, track ids are
     * built from the index value, and getTrack always returns null.
     */
    private class Book(override val isPurchasedOrInstant: Boolean) : AudiobookMediaItem {
        override val id = "a1"
        override val uniqueId = "a1"
        override val isComplete = true
        override val isValid = true
        override val isDownloaded = false
        override val typeValue: String? = "audiobook"
        override val title = "Book"
        override val fileName = "a1"
        override val coverUri: Uri? = null
        override val dataModifiedTime: Date? = null
        override val originalCoverUri: Uri? = null
        override val provider: String? = null
        override val deepLink = "audiobooks/a1"
        override fun getFileUrl(full: Boolean, fileSize: Long?): String? = null
        override fun setDownloaded(downloaded: Boolean, downloadedTime: Date?) = Unit
        override val authorsString: String? = null
        override val totalTrackCount = 2
        override val discs: List<AudiobookMediaItem.Disc>? = null
        override val discTrackIndexList = listOf(index(0), index(1))
        override fun getTrack(discTrackIndex: DiscTrackIndex): AudiobookMediaItem.Track? = null
        override fun getTrackId(discTrackIndex: DiscTrackIndex) = "t${discTrackIndex.value}"
    }

    private companion object {
        fun index(track: Int) = DiscTrackIndex.create(DiscIndex(0), TrackIndex(track))
    }

    private val trackStates = MutableStateFlow<Map<DiscTrackIndex, MediaItemDownloadState>>(emptyMap())
    private var asked = 0
    private val useCase = AudiobookMediaItemDownloadStateFlowUseCaseImpl(object : AudiobookMediaItemDownloadStatesFlowUseCase {
        // also increments asked on every request but still returns the same flow, so the count
        // shows whether the use case asked for track states at all.
        override fun observeDownloadStates(item: AudiobookMediaItem) = trackStates.also { asked++ }
    })
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @After
    fun stop() = scope.cancel()

    /**
     * The states go to track indexes 0, 1, 2 and so on, in argument order; with no arguments the
     * map is empty.
     */
    private fun shows(vararg states: MediaItemDownloadState): MediaItemDownloadState = runBlocking {
        trackStates.value = states.withIndex().associate { (i, state) -> index(i) to state }
        useCase.collectDownloadState(Book(isPurchasedOrInstant = true), scope).first()
    }

    @Test
    fun anUnpurchasedAudiobookIsNotDownloadedWithoutAskingItsTracks() = runBlocking {
        trackStates.value = mapOf(index(0) to MediaItemDownloadState.Downloaded.Full)

        // value is read at once without waiting for an emission, so the unpurchased result must
        // already be present when the flow is returned.
        val state = useCase.collectDownloadState(Book(isPurchasedOrInstant = false), scope).value

        assertEquals(MediaItemDownloadState.NotDownloaded, state)
        // asked staying 0 shows that observeDownloadStates was never called for the unpurchased
        // book.
        assertEquals(0, asked)
    }

    @Test
    fun trackStatesCombine_allDownloadedIsFull_downloadingAveragesTheRunningTracks_thenWaitingThenFailed() {
        assertEquals(MediaItemDownloadState.Downloaded.Full, shows(MediaItemDownloadState.Downloaded.Full, MediaItemDownloadState.Downloaded.Full))
        // Worked example: the Downloading tracks at 40 and 80 average to 60, so the
        // Downloaded.Full track is left out of the average; counting it as 100 would give about
        // 73.3.
        assertEquals(
            MediaItemDownloadState.Downloading(60f),
            shows(MediaItemDownloadState.Downloading(40f), MediaItemDownloadState.Downloading(80f), MediaItemDownloadState.Downloaded.Full),
        )
        // Waiting wins over Failed and Failed wins over Downloaded.Full, while a single
        // NotDownloaded track, or no tracks at all, gives NotDownloaded.
        assertEquals(MediaItemDownloadState.Waiting, shows(MediaItemDownloadState.Waiting, MediaItemDownloadState.Failed))
        assertEquals(MediaItemDownloadState.Failed, shows(MediaItemDownloadState.Failed, MediaItemDownloadState.Downloaded.Full))
        assertEquals(MediaItemDownloadState.NotDownloaded, shows(MediaItemDownloadState.NotDownloaded, MediaItemDownloadState.Downloaded.Full))
        assertEquals(MediaItemDownloadState.NotDownloaded, shows())
    }
}
