/*
 * Drives AudiobookPlayerMediaLibrarySessionCallback directly, as a media controller would, against
 * an in-memory provider that holds one book of two discs and three tracks. The callback is built
 * per test instance on a composite player backed by a real ExoPlayer, inside a media library
 * session, with a preferences-backed storage repository, and the session and player are released
 * after each test. Every callback call returns a ListenableFuture that await polls until it is
 * done. The tests cover browsing from the root, paging, unknown ids, resuming from a saved
 * position and how a loading failure surfaces.
 */
package com.gardenex.audiobooks.player

import android.content.Context
import android.os.Bundle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionError
import com.gardenex.audiobooks.player.data.AudiobookPlayerMediaLibrarySessionCallback
import com.gardenex.audiobooks.player.data.TrackPositionSerializer
import com.gardenex.audiobooks.player.data.manager.cast.AudiobookCastSenderUnavailableManagerImpl
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackIndex
import com.gardenex.audiobooks.player.data.player.AudiobookCompositePlayerImpl
import com.gardenex.audiobooks.player.data.provider.CustomCommandsProviderImpl
import com.gardenex.audiobooks.player.data.repository.AudiobookPlayerStorageRepositoryImpl
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.google.common.util.concurrent.ListenableFuture
import standin.waitFor
import java.util.concurrent.ExecutionException
import kotlin.time.Duration.Companion.seconds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The player service's library (Auto and system controllers): root, books, tracks, and playback
 * resumption from the remembered position.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookPlayerLibraryTest {

    private val context = RuntimeEnvironment.getApplication()

    private val book = AudiobookPlayerModel.Audiobook(
        AudiobookId("a1"),
        listOf(
            AudiobookPlayerModel.Disc(DiscIndex(0), listOf(audiobookTrack(0, 0), audiobookTrack(0, 1))),
            AudiobookPlayerModel.Disc(DiscIndex(1), listOf(audiobookTrack(1, 0))),
        ),
    )

    /**
     * Only "a1" is known: getAudiobook gives InvalidState and getAudiobookTracks gives BadValue
     * for any other id, and single-track lookups always fail. Tracks are listed disc by disc, in
     * the order of the discs.
     */
    private val dataProvider = object : AudiobookPlayerDataProvider {
        override suspend fun getAudiobooks() = AudiobookDataProviderResult.Success(listOf<AudiobookPlayerModel>(book))
        override suspend fun getAudiobook(id: String) =
            if (id == "a1") AudiobookDataProviderResult.Success(book) else AudiobookDataProviderResult.Error.InvalidState
        override suspend fun getAudiobookTrack(id: String) = AudiobookDataProviderResult.Error.InvalidState
        override suspend fun getAudiobookTracks(id: String) =
            if (id == "a1") AudiobookDataProviderResult.Success(book.discs.flatMap { it.tracks })
            else AudiobookDataProviderResult.Error.BadValue
        override fun getDataForKey(id: String) = id
    }

    /**
     * Positions saved by the tests live in this preferences file, which is empty at the start of
     * each test.
     */
    private val storage = AudiobookPlayerStorageRepositoryImpl(
        context.getSharedPreferences("audiobooks-library-test", Context.MODE_PRIVATE),
        TrackPositionSerializer(),
    )
    /**
     * The null second argument and the cast-unavailable manager leave the composite player with
     * its local ExoPlayer only.
     */
    private val player = AudiobookCompositePlayerImpl(
        ExoPlayer.Builder(context).build(), null, AudiobookCastSenderUnavailableManagerImpl()
    )
    private val callback = AudiobookPlayerMediaLibrarySessionCallback(
        player, dataProvider, CustomCommandsProviderImpl(context), storage
    )
    private val session = MediaLibrarySession.Builder(context, player, callback).build()
    /**
     * A test-only controller identity, needed because each callback method takes the calling
     * controller.
     */
    private val controller = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
        "test.controller", 0, 0, 0, 0, false, Bundle.EMPTY, true
    )

    @After
    fun release() {
        // The session is released before the player it wraps.
        session.release()
        player.release()
    }

    /** The callback loads on a background dispatcher; the main looper is driven while it works. */
    private fun <T> ListenableFuture<T>.await(): T {
        // get rethrows a failed future's exception wrapped in ExecutionException, which is why the
        // failure tests expect that type and read its cause.
        waitFor("the library's answer", seconds = 10) { isDone }
        return get()
    }

    @Test
    fun rootListsTheBooks_aBookListsItsTracks_anUnknownBookIsABadValue() {
        val root = callback.onGetLibraryRoot(session, controller, null).await().value!!
        assertTrue(root.mediaMetadata.isBrowsable!!)

        // Root children are the books, and each of them must be browsable, because its tracks are
        // listed in turn.
        val books = callback.onGetChildren(session, controller, root.mediaId, 0, 10, null).await().value!!
        assertEquals(listOf("a1"), books.map { it.mediaId })
        assertTrue(books.single().mediaMetadata.isBrowsable!!)

        val tracks = callback.onGetChildren(session, controller, "a1", 0, 10, null).await().value!!
        // Titles arrive in flattened order: both tracks of disc 0, then the track of disc 1.
        assertEquals(listOf("Chapter 0.0", "Chapter 0.1", "Chapter 1.0"), tracks.map { it.mediaMetadata.title.toString() })

        // The future itself succeeds for an unknown id; the error is carried in the result code,
        // so value is not read here.
        val unknown = callback.onGetChildren(session, controller, "zz", 0, 10, null).await()
        assertEquals(SessionError.ERROR_BAD_VALUE, unknown.resultCode)
    }

    @Test
    fun playbackResumesAtTheRememberedTrackAndOffset_withNothingRememberedItFails() {
        // The preferences are still empty at this point, so there is no position to resume from
        // and the future fails.
        assertThrows(ExecutionException::class.java) {
            callback.onPlaybackResumption(session, controller).await()
        }

        // Second disc, first track: the third item of the flattened list.
        storage.savePosition(AudiobookId("a1"), TrackPosition(DiscTrackIndex.create(DiscIndex(1), TrackIndex(0)), 90.seconds))
        val resumed = callback.onPlaybackResumption(session, controller).await()

        // All three tracks of the book are queued, and playback starts at the saved one. The start
        // position is 90 s × 1000 = 90000 ms.
        assertEquals(3, resumed.mediaItems.size)
        assertEquals(2, resumed.startIndex)
        assertEquals(90_000L, resumed.startPositionMs)
    }

    @Test
    fun aBrowserPagesThroughTheTracks_eachPageHoldsItsOwnItems() {
        // Pages are numbered from 0, and page p of size s holds items p×s up to (p+1)×s−1. With
        // size 2, page 0 holds items 0–1, page 1 holds only item 2, and page 2 starts at item 4,
        // past the three tracks.
        val firstPage = callback.onGetChildren(session, controller, "a1", 0, 2, null).await().value!!
        val secondPage = callback.onGetChildren(session, controller, "a1", 1, 2, null).await().value!!
        val pastTheEnd = callback.onGetChildren(session, controller, "a1", 2, 2, null).await().value!!

        assertEquals(listOf("Chapter 0.0", "Chapter 0.1"), firstPage.map { it.mediaMetadata.title.toString() })
        assertEquals(listOf("Chapter 1.0"), secondPage.map { it.mediaMetadata.title.toString() })
        assertTrue(pastTheEnd.isEmpty())

        val root = callback.onGetLibraryRoot(session, controller, null).await().value!!
        // The root has one book, so page 1 of size 1 starts at item 1 and is empty.
        assertTrue(callback.onGetChildren(session, controller, root.mediaId, 1, 1, null).await().value!!.isEmpty())
    }

    @Test
    fun playbackResumptionFailsWhenTheTracksCannotBeLoaded() {
        // Delegates everything to the working provider except loading the track list, which
        // throws.
        val failingProvider = object : AudiobookPlayerDataProvider by dataProvider {
            override suspend fun getAudiobookTracks(id: String): AudiobookDataProviderResult<List<AudiobookPlayerModel.Track>> =
                throw IllegalStateException("no connection")
        }
        val failingCallback = AudiobookPlayerMediaLibrarySessionCallback(
            player, failingProvider, CustomCommandsProviderImpl(context), storage
        )
        // A position is saved first, so the future fails on loading the tracks rather than on the
        // missing position; the cause's message below confirms that.
        storage.savePosition(AudiobookId("a1"), TrackPosition(DiscTrackIndex.create(DiscIndex(0), TrackIndex(0)), 5.seconds))

        val failure = assertThrows(ExecutionException::class.java) {
            failingCallback.onPlaybackResumption(session, controller).await()
        }
        assertEquals("no connection", failure.cause?.message)
    }
}
