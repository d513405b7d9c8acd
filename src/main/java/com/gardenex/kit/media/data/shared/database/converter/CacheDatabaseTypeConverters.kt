/*
 * Converts CacheDataType to and from its Int code, and Date to and from epoch milliseconds, so
 * these values fit into Room columns.
 */
package com.gardenex.kit.media.data.shared.database.converter

import androidx.room.TypeConverter
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import java.util.Date

class CacheDatabaseTypeConverters {

    @TypeConverter
    fun toCacheDataType(value: Int): CacheDataType {
        // Searches entries in order: an Int that matches no code throws NoSuchElementException,
        // and if two entries share a code the first one wins.
        return CacheDataType.entries
            .first { it.code == value }
    }

    @TypeConverter
    fun toInt(dataType: CacheDataType): Int {
        return dataType.code
    }

    @TypeConverter
    fun toDate(value: Long): Date {
        return Date(value)
    }

    @TypeConverter
    fun toLong(date: Date): Long {
        return date.time
    }

}
