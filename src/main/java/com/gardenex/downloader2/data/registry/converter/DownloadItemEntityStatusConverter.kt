/*
 * Converts DownloadStatus to its integer code and back, so Room can store status as a number.
 */
package com.gardenex.downloader2.data.registry.converter

import androidx.room.TypeConverter
import com.gardenex.downloader2.data.registry.model.DownloadStatus

class DownloadItemEntityStatusConverter {

    @TypeConverter
    fun fromCode(code: Int): DownloadStatus {
        // Picks the first constant whose code matches; an unknown code throws
        // NoSuchElementException.
        return DownloadStatus.values().first { it.code == code }
    }

    @TypeConverter
    fun toCode(status: DownloadStatus): Int {
        return status.code
    }
}
