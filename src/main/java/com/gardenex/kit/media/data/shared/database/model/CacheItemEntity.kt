package com.gardenex.kit.media.data.shared.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import java.util.Date

/**
 * Device cache item representing data object in its exact form or as file.
 */
@Entity(tableName = "cache_item")
data class CacheItemEntity(

    /**
     * Unique item identification.
     */
    @PrimaryKey @ColumnInfo val id: String,

    /**
     * For eg.: JSON string or file path.
     */
    @ColumnInfo val data: String,

    /**
     * Date and time when the item is last accessed.
     */
    @ColumnInfo(name = "last_access_utc") val lastAccessUtc: Date,

    /**
     * Media type.
     */
    @ColumnInfo val type: CacheDataType,

    /**
     * Determines whether the item is downloaded to the cache device storage.
     */
    @ColumnInfo(name = "is_downloaded") val isDownloaded: Boolean
)
