/*
 * Keeps reading positions in a local database and syncs them with a server. Callers queue sync
 * requests on a channel, and a single background collector handles them one at a time. Each sync
 * sends the dirty local rows and the last sync point. It then stores the returned records and the
 * new sync point. After that it runs every callback registered through runWhenReady once on the
 * main thread. All entry points except the callback methods do nothing when the user has no
 * session.
 */
package cz.o2.active.clean.sync.data

import android.os.Build
import com.zenvovel.android.fbreader.ReaderRunnable
import com.gardenex.kit.common.currentTimeDuration
import com.gardenex.kit.common.currentTimeInSeconds
import cz.o2.active.api.payloads.SyncLocationsPayload
import cz.o2.active.application.UserManager
import cz.o2.active.clean.sync.domain.RemotePositionRecord
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.clean.sync.domain.SyncMetadataStorage
import cz.o2.active.entities.LocationRecord
import cz.o2.domobilu.api.SyncLocationsApi
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

class RemotePositionsStorageImpl @Inject constructor(
    private val positionsDao: RemotePositionsDao,
    private val userManager: UserManager,
    private val database: RemotePositionsDatabase,
    private val syncLocationsApi: SyncLocationsApi,
    private val syncMetadataStorage: SyncMetadataStorage
) : RemotePositionsStorage {

    /**
     * In-memory time of the last successful sync. It drives the 5-second and 60-second throttles
     * in sync(), and clearLocalData() resets it to zero.
     */
    private var lastSyncTime = 0.seconds

    /**
     * One-shot callbacks, guarded by locking on the set itself. A successful sync runs and removes
     * them all, while a failed or skipped sync leaves them waiting.
     */
    private val pendingCallbacks = mutableSetOf<Runnable>()

    /**
     * Holds up to 50 pending requests. When it is full, requestSync() ignores the failed trySend,
     * so that request is dropped.
     */
    private val syncChannel = Channel<Boolean>(50)
    private val deviceName by lazy { Build.MODEL }

    init {
        // collect handles one value at a time, so two syncs never overlap.
        CoroutineScope(Dispatchers.IO).launch {
            syncChannel.receiveAsFlow()
                .collect { forceSync ->
                    withContext(NonCancellable) {
                        // The session is checked again here because it may have ended after the
                        // request was queued.
                        if (!userManager.hasSession()) return@withContext

                        Timber.d("RemotePositions sync invoked: forceSync = $forceSync")

                        withContext(Dispatchers.IO) {
                            sync(forceSync)
                        }
                    }
                }
        }
    }

    /**
     * Returns null both when there is no session and when no row matches the id.
     */
    override suspend fun getRecord(id: String): RemotePositionRecord? {
        if (!userManager.hasSession()) return null

        return withContext(Dispatchers.IO) {
            positionsDao.findByItemId(id)?.let {
                RemotePositionRecord(it.itemId, it.timestamp, it.location, it.deviceName)
            }
        }
    }

    /**
     * Clearing the sync point makes the next payload carry null. Zeroing lastSyncTime means the
     * next request is not held back by the 60-second window.
     */
    override suspend fun clearLocalData() {
        withContext(Dispatchers.IO) {
            database.clearAllTables()
            lastSyncTime = 0.seconds
            syncMetadataStorage.lastSyncTimestamp = null
        }
    }

    override fun requestSync(force: Boolean) {
        if (!userManager.hasSession()) return

        // Only queues the request; the collector in init does the work later.
        syncChannel.trySend(force)
    }

    override fun removeOneTimeListener(runnable: ReaderRunnable) {
        synchronized(pendingCallbacks) {
            pendingCallbacks.remove(runnable)
        }
    }

    override fun runWhenReady(runnable: Runnable) {
        synchronized(pendingCallbacks) {
            pendingCallbacks.add(runnable)
        }
    }

    override suspend fun savePosition(id: String, encodedLocation: String) {
        if (!userManager.hasSession()) return

        withContext(Dispatchers.IO) {
            val timestamp = currentTimeInSeconds()
            val deviceName = this@RemotePositionsStorageImpl.deviceName

            // Both flags set to true mark the row as dirty, so the next sync uploads it. This
            // method never starts a sync itself.
            positionsDao.insert(Position(id, timestamp, encodedLocation, deviceName, true, true))

            Timber.d("RemotePosition store success: id = $id, encodedLocation = $encodedLocation")
        }
    }

    private suspend fun sync(force: Boolean) {
        // A forced sync counts only if the last sync is at least 5 seconds old; otherwise
        // sync only when there are local changes or a minute has passed.
        val forced = force && currentTimeDuration() >= lastSyncTime + 5.seconds

        val localPositions = positionsDao.getDirtyPositions()
            .map { LocationRecord(it.itemId, it.timestamp, it.location, it.deviceName) }

        // Example: the last sync was at 100s and it is now 103s, with no dirty rows. A forced
        // request fails the 105s mark, and 103 < 160, so nothing is sent.
        if (!forced && localPositions.isEmpty() && currentTimeDuration() < lastSyncTime + 60.seconds) {
            return
        }

        // These id-location keys identify exactly what this request uploads.
        val localRecordsMap = localPositions.map { "${it.id}-${it.location}" }
        Timber.d("RemotePositions sync to server called: forceSync = $force, localRecordsIds = $localRecordsMap")

        val syncPositionsPayload =
            SyncLocationsPayload(syncMetadataStorage.lastSyncTimestamp, localPositions)

        // On a null response the dirty flags, the sync point and lastSyncTime stay as they were,
        // so the next request sends the same rows again.
        val response = syncLocationsApi.syncLocations(syncPositionsPayload) ?: run {
            Timber.d("RemotePositions sync from server finished, but response is null.")
            return
        }

        // Cleared only after the server has answered. The new sync point is sent with the next
        // payload.
        // Positions saved while the request was running were not sent; they are marked dirty again below.
        val unsentPositions = positionsDao.getDirtyPositions()
            .filter { "${it.itemId}-${it.location}" !in localRecordsMap }
        // This clears every dirty flag, including rows saved during the request. That is why
        // unsentPositions was captured first and is re-inserted as dirty below.
        positionsDao.clearDirtyFlags()
        syncMetadataStorage.lastSyncTimestamp = response.syncPoint

        val remotePositions = response.records.map {
            // Both flags are false here. savePosition() sets them true.
            Position(it.id, it.timestamp, it.location, it.deviceName, false, false)
        }

        if (remotePositions.isNotEmpty()) {
            positionsDao.insertAll(ArrayList(remotePositions))
        }

        unsentPositions.forEach {
            positionsDao.insert(Position(it.itemId, it.timestamp, it.location, it.deviceName, true, true))
        }

        Timber.d("RemotePositions sync from server successfully finished, remoteRecords = ${remotePositions.map { "${it.itemId}-${it.location}" }}")

        lastSyncTime = currentTimeDuration()

        // The callbacks are copied and cleared under the lock but run outside it. This lets a
        // callback call runWhenReady or removeOneTimeListener without blocking on the lock.
        var callbacksCopy: List<Runnable>
        synchronized(pendingCallbacks) {
            callbacksCopy = pendingCallbacks.toList()
            pendingCallbacks.clear()
        }

        callbacksCopy.forEach {
            withContext(Dispatchers.Main) {
                it.run()
            }
        }
    }
}
