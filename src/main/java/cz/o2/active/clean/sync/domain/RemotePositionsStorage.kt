/*
 * Storage for remote reading positions that reads and saves position strings per item, starts
 * syncs, defers actions until ready and clears local data.
 */
package cz.o2.active.clean.sync.domain

import com.zenvovel.android.fbreader.ReaderRunnable

interface RemotePositionsStorage {

    suspend fun getRecord(itemId: String): RemotePositionRecord?

    suspend fun savePosition(itemId: String, position: String)

    fun requestSync(force: Boolean)

    fun runWhenReady(action: Runnable)

    fun removeOneTimeListener(listener: ReaderRunnable)

    suspend fun clearLocalData()
}
