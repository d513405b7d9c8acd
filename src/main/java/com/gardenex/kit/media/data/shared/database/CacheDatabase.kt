/*
 * Declares the Room database for the cache_item table at schema version 1 and registers the shared
 * converters, so CacheDataType and Date columns are stored as Int codes and epoch milliseconds.
 */
package com.gardenex.kit.media.data.shared.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.gardenex.kit.media.data.shared.database.converter.CacheDatabaseTypeConverters
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao
import com.gardenex.kit.media.data.shared.database.model.CacheItemEntity

@Database(
    entities = [
        CacheItemEntity::class,
    ],
    version = 1,
)
@TypeConverters(value = [
    CacheDatabaseTypeConverters::class,
])
abstract class CacheDatabase : RoomDatabase() {
    abstract val cacheItemDao: CacheItemDao
}
