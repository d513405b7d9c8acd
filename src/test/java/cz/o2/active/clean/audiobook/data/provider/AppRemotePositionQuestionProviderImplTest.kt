/*
 * Tests AppRemotePositionQuestionProviderImpl with an in-memory position storage and a last-played
 * use case that returns whatever lastPlayed holds. saveRemotePosition writes a record through that
 * storage. The provider compares the record with the local position and, when they differ enough,
 * posts a question to positionQuestionLiveData. The audiobook is a dynamic proxy that answers only
 * getId, with ab-1, so the provider can use nothing of the item but its id.
 */
package cz.o2.active.clean.audiobook.data.provider

import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackIndex
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetLastPlayedPositionUseCase
import com.zenvovel.android.fbreader.ReaderRunnable
import cz.o2.active.clean.audiobook.domain.saveRemotePosition
import cz.o2.active.clean.sync.domain.RemoteAudiobookPosition
import cz.o2.active.clean.sync.domain.RemotePositionRecord
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import java.lang.reflect.Proxy
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Listening-position sync on the phone: the player stores its position as the remote record, and
 * opening an audiobook asks which position to continue from when the remote one is elsewhere.
 */
@RunWith(RobolectricTestRunner::class)
class AppRemotePositionQuestionProviderImplTest {

    /** The storage's records by item id, as the sync keeps them. */
    private val records = mutableMapOf<String, RemotePositionRecord>()
    /**
     * savePosition stores every record with time 1000 and device name Phone; the sync methods do
     * nothing.
     */
    private val storage = object : RemotePositionsStorage {
        override suspend fun getRecord(itemId: String) = records[itemId]
        override suspend fun savePosition(itemId: String, position: String) {
            records[itemId] = RemotePositionRecord(itemId, 1_000, position, "Phone")
        }
        override fun requestSync(force: Boolean) = Unit
        override fun runWhenReady(action: Runnable) = Unit
        override fun removeOneTimeListener(listener: ReaderRunnable) = Unit
        override suspend fun clearLocalData() = Unit
    }
    /**
     * Read on each call of the use case, so a test moves the local position by assigning it
     * between questions.
     */
    private var lastPlayed: TrackPosition? = null
    private val provider = AppRemotePositionQuestionProviderImpl(storage, object : GetLastPlayedPositionUseCase {
        override fun getLastPlayedPosition(item: AudiobookMediaItem) = lastPlayed
    })
    /**
     * Any call other than getId throws, so the test fails if the provider reads more of the item.
     */
    private val audiobook = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(AudiobookMediaItem::class.java)
    ) { _, method, _ ->
        if (method.name == "getId") "ab-1" else throw UnsupportedOperationException(method.name)
    } as AudiobookMediaItem

    private val disc2track5 = DiscTrackIndex.create(DiscIndex(1), TrackIndex(4))

    @Test
    fun positionStoredElsewhereRaisesTheQuestionWithBothPositions() = runBlocking {
        // The player stores whole seconds: disc index 1, track index 4 at 90.7 s.
        storage.saveRemotePosition("ab-1", RemoteAudiobookPosition(disc2track5, 90_700.milliseconds))
        // The stored location is disc, track and whole seconds joined by dashes: 90.7 s becomes
        // 90, cut rather than rounded to 91.
        assertEquals("1-4-90", records.getValue("ab-1").location)
        lastPlayed = TrackPosition(DiscTrackIndex.ZERO, 30.seconds)

        // The local position is disc 0, track 0 at 30 s, on a different track from the remote one,
        // so the question is raised.
        assertTrue(provider.showRemotePositionQuestion(audiobook))

        // The live data holds a wrapper whose value is the messenger; both levels must be set once
        // a question is asked.
        val messenger = provider.positionQuestionLiveData.value!!.value!!
        // The remote position comes back at 90 s, parsed from the stored string, not the 90.7 s
        // that was saved.
        assertEquals(RemoteAudiobookPosition(disc2track5, 90.seconds), messenger.remoteAudiobookPosition)
        assertEquals(lastPlayed, messenger.localTrackPosition)
        assertEquals("Phone", messenger.remotePositionRecord.deviceName)
    }

    @Test
    fun noQuestionWithoutARecordOrWhenTheSameTrackIsWithinFiveSeconds() = runBlocking {
        // No record for ab-1 yet, so there is nothing to ask.
        assertFalse(provider.showRemotePositionQuestion(audiobook))

        storage.saveRemotePosition("ab-1", RemoteAudiobookPosition(disc2track5, 94.seconds))
        lastPlayed = TrackPosition(disc2track5, 90.9.seconds)
        // Same track, remote 94 s against local 90.9 s: 3.1 s apart, under five seconds, so no
        // question.
        assertFalse(provider.showRemotePositionQuestion(audiobook))

        // Never played here counts as the very start: a remote record 3 s into the first track is
        // the same place.
        storage.saveRemotePosition("ab-1", RemoteAudiobookPosition(DiscTrackIndex.ZERO, 3.seconds))
        lastPlayed = null
        assertFalse(provider.showRemotePositionQuestion(audiobook))
        // A false answer posts nothing, and nothing was posted earlier in this test.
        assertNull(provider.positionQuestionLiveData.value)

        // Five seconds apart on the same track is far enough to ask.
        storage.saveRemotePosition("ab-1", RemoteAudiobookPosition(DiscTrackIndex.ZERO, 5.seconds))
        // Remote 5 s against a local start of 0 s is exactly five seconds apart, which counts as
        // far enough.
        assertTrue(provider.showRemotePositionQuestion(audiobook))
        // With no last-played position, the question reports a local offset of zero.
        assertEquals(Duration.ZERO, provider.positionQuestionLiveData.value!!.value!!.localTrackPosition.offset)
    }
}
