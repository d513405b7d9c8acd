/*
 * Declares the Room database that holds the download_item table at schema version 2 and exposes
 * its single DAO. Upgrades from version 1 run as an automatic migration. The registered converter
 * lets DownloadStatus values be stored as integer codes.
 */
package com.gardenex.downloader2.data.registry

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import com.gardenex.downloader2.data.registry.converter.DownloadItemEntityStatusConverter
import com.gardenex.downloader2.data.registry.dao.DownloadItemDao
import com.gardenex.downloader2.data.registry.model.DownloadItemEntity

@Database(
    entities = [DownloadItemEntity::class],
    version = 2,
    autoMigrations = [
        AutoMigration(from = 1, to = 2, spec = DownloaderDatabase.DeleteETagAutoMigration::class)
    ],
    exportSchema = true,
    views = [],
)
@TypeConverters(DownloadItemEntityStatusConverter::class,)
abstract class DownloaderDatabase : RoomDatabase() {

    abstract fun downloadItemDao(): DownloadItemDao

    /**
     * Tells the 1-to-2 auto-migration to drop the e_tag column; Room builds that migration by
     * comparing the exported schemas, which exportSchema = true keeps available.
     */
    @DeleteColumn(tableName = "download_item", columnName = "e_tag")
    class DeleteETagAutoMigration : AutoMigrationSpec
}
