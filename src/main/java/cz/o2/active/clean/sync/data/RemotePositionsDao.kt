/*
 * Declares the queries on the position table that the sync layer uses to read one item's position,
 * to store positions and to track rows marked dirty.
 */
package cz.o2.active.clean.sync.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RemotePositionsDao {

    /**
     * Rows with local_change set are ignored here, so an item whose only row is a local change
     * yields null.
     */
    @Query(value = "SELECT * FROM position WHERE item_id = ? AND local_change = 0 LIMIT 1")
    suspend fun findByItemId(bookUuid: String): Position?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(ebook: Position)

    /**
     * REPLACE means a row whose item_id already exists is removed and the new one is written in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(positions: ArrayList<Position>)

    @Query(value = "SELECT * FROM position WHERE dirty_flag = 1")
    suspend fun getDirtyPositions(): List<Position>

    /**
     * Resets the flag on all dirty rows at once, not only on the rows that an earlier
     * getDirtyPositions call returned.
     */
    @Query(value = "UPDATE position SET dirty_flag = 0 WHERE dirty_flag = 1")
    suspend fun clearDirtyFlags()
}
