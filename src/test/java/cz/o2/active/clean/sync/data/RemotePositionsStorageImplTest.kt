package cz.o2.active.clean.sync.data

import androidx.room.Room
import cz.o2.active.api.payloads.SyncLocationsPayload
import cz.o2.active.api.responses.SyncLocationsResponse
import cz.o2.active.clean.sync.domain.SyncMetadataStorage
import cz.o2.active.entities.LocationRecord
import standin.waitFor
import cz.o2.domobilu.api.SyncLocationsApi
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInApp

/**
 * The rules of the position sync with the server: what is sent, from which sync point, when a
 * request is held back, and what a failed request or a logout leaves behind.
 */
@RunWith(RobolectricTestRunner::class)
class RemotePositionsStorageImplTest {

    private val database = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(),
        RemotePositionsDatabase::class.java
    ).allowMainThreadQueries().build()

    /** What the server is sent, and what it answers in turn (null: no answer). */
    private val sent = CopyOnWriteArrayList<SyncLocationsPayload>()
    private val answers = ConcurrentLinkedQueue<Result<SyncLocationsResponse?>>()
    @Volatile private var unanswered = false
    /** What the user does while the next request runs. */
    @Volatile private var duringRequest: (suspend () -> Unit)? = null
    private val api = object : SyncLocationsApi {
        override suspend fun syncLocations(payload: SyncLocationsPayload): SyncLocationsResponse? {
            duringRequest?.also { duringRequest = null }?.invoke()
            val answer = answers.poll()!!.getOrNull()
            unanswered = answer == null
            sent += payload
            return answer
        }
    }
    private val metadata = object : SyncMetadataStorage {
        override var lastSyncTimestamp: Long? = null
    }
    private lateinit var storage: RemotePositionsStorageImpl

    @Before
    fun signIn() {
        StandInApp.signIn("420601555083")
        storage = RemotePositionsStorageImpl(
            database.remotePositionsDao(), StandInApp.component.userManager.get(), database, api, metadata
        )
    }

    @After
    fun close() = database.close()

    private fun answer(syncPoint: Long?, vararg records: LocationRecord) =
        answers.add(Result.success(syncPoint?.let { SyncLocationsResponse(it, records.toList()) }))

    /** Sends a sync request and waits until the server was asked [calls] times in all and its answer, if any, is stored. */
    private fun sync(force: Boolean, calls: Int) {
        var done = false
        storage.runWhenReady { done = true }
        storage.requestSync(force)
        waitFor("sync request $calls") { sent.size == calls && (done || unanswered) }
    }

    @Test
    fun unansweredPositionStaysPendingAndNextSyncsAskFromTheLastAnsweredPoint() {
        answer(null)
        answer(7, LocationRecord("ab-2", 100, "0-1-5", "Telefon"))
        answer(8)
        runBlocking { storage.savePosition("ab-1", "0-0-30") }

        sync(force = false, calls = 1)
        sync(force = false, calls = 2)
        // the position the server did not answer is sent again
        assertEquals(listOf("ab-1:0-0-30"), sent[1].records.map { "${it.id}:${it.location}" })
        assertNull(sent[1].fromPoint)
        assertEquals("Telefon", runBlocking { storage.getRecord("ab-2") }!!.deviceName)

        runBlocking { storage.savePosition("ab-1", "0-0-40") }
        sync(force = false, calls = 3)
        assertEquals(7L, sent[2].fromPoint)
        assertEquals(listOf("ab-1:0-0-40"), sent[2].records.map { "${it.id}:${it.location}" })
        assertEquals(8L, metadata.lastSyncTimestamp)
    }

    @Test
    fun aPositionSavedWhileARequestRunsIsSentWithTheNextSync() {
        answer(3)
        answer(4)
        runBlocking { storage.savePosition("ab-1", "0-0-30") }
        duringRequest = { storage.savePosition("ab-3", "0-2-10") }

        sync(force = false, calls = 1)
        sync(force = false, calls = 2)
        assertEquals(listOf("ab-3:0-2-10"), sent[1].records.map { "${it.id}:${it.location}" })
    }

    @Test
    fun logoutForgetsPositionsAndSyncPointSoTheNextSyncAsksForEverything() {
        answer(5, LocationRecord("ab-2", 100, "0-1-5", "Telefon"))
        answer(6)
        sync(force = true, calls = 1)

        runBlocking { storage.clearLocalData() }
        assertNull(runBlocking { storage.getRecord("ab-2") })
        // asked again at once, though nothing is pending, from no sync point
        sync(force = false, calls = 2)
        assertNull(sent[1].fromPoint)
        assertEquals(6L, metadata.lastSyncTimestamp)
    }
}
