/*
 * Declares the SQL access for the cache_item table: a flow of items of one CacheDataType, one-shot
 * lookups by type and downloaded flag or by id, a batch insert that replaces conflicting rows, and
 * single-column updates of last access time and downloaded state keyed by id.
 */
package com.gardenex.kit.media.data.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardenex.kit.media.data.shared.database.model.CacheItemEntity
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface CacheItemDao {

    /**
     * The flow emits a new list whenever cache_item is written.
     */
    @Query(value = "SELECT * FROM cache_item WHERE type = :type")
    fun observeByType(type: CacheDataType): Flow<List<CacheItemEntity>>

    // With isDownloaded = false all items of the type are returned, downloaded or not.
    @Query(value = "SELECT * FROM cache_item WHERE type = :type AND (:isDownloaded = 0 OR is_downloaded = :isDownloaded)")
    suspend fun getByTypeAndDownloaded(type: CacheDataType, isDownloaded: Boolean): List<CacheItemEntity>

    @Query(value = "SELECT * FROM cache_item WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): CacheItemEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg entities: CacheItemEntity)

    /**
     * An id with no row changes nothing and raises no error, as in updateDownloaded below.
     */
    @Query(value = "UPDATE cache_item SET last_access_utc = :date WHERE id = :id")
    suspend fun updateLastAccess(id: String, date: Date)

    @Query(value = "UPDATE cache_item SET is_downloaded = :isDownloaded WHERE id = :id")
    suspend fun updateDownloaded(id: String, isDownloaded: Boolean)

}
