/*
 * Each test gets its own empty in-memory database, since JUnit builds a new instance of the class
 * for every test. insert writes a row as a local change, insertAll writes server rows, and the
 * tests read them back through the dirty list and findByItemId.
 */
package cz.o2.active.clean.sync.data

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Listening-position sync store: what is pending upload, what counts as the remote record. */
@RunWith(RobolectricTestRunner::class)
class RemotePositionsDaoTest {

    private val database = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(),
        RemotePositionsDatabase::class.java
    ).build()
    private val dao = database.remotePositionsDao()

    @After
    fun close() = database.close()

    @Test
    fun localChangesAwaitUploadAndOnlyServerRecordsAreRemote() = runBlocking {
        dao.insert(Position("book-1", 100, "12-3", "TV", dirtyFlag = true, localChange = true))
        dao.insertAll(arrayListOf(Position("book-2", 90, "1-2-30", "Phone", dirtyFlag = false, localChange = false)))

        assertEquals(listOf("book-1"), dao.getDirtyPositions().map { it.itemId })
        // The row exists, but it is a local change, and findByItemId finds no row for it.
        assertNull(dao.findByItemId("book-1"))
        assertEquals("1-2-30", dao.findByItemId("book-2")?.location)

        dao.clearDirtyFlags()
        assertTrue(dao.getDirtyPositions().isEmpty())
    }

    @Test
    fun serverRecordReplacesTheLocalRowOfTheSameItem() = runBlocking {
        dao.insert(Position("book-1", 100, "12-3", "TV", dirtyFlag = true, localChange = true))
        // The same item id arriving with timestamp 120 replaces the local row from 100, and the
        // dirty flag goes with it.
        dao.insertAll(arrayListOf(Position("book-1", 120, "14", "Phone", dirtyFlag = false, localChange = false)))

        assertEquals(120L, dao.findByItemId("book-1")?.timestamp)
        assertTrue(dao.getDirtyPositions().isEmpty())
    }
}
