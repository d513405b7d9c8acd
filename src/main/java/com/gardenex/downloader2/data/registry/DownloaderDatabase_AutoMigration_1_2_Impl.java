/*
 * Moves a version-1 database to version 2. It copies download_item into a fresh table with the
 * nine listed columns, swaps that table in, then runs the spec's post-migration hook. All steps
 * run on the database handed in by Room.
 */
package com.gardenex.downloader2.data.registry;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * AutoMigration of [DownloaderDatabase] from version 1 to version 2; rebuilds the download_item table.
 */
final class DownloaderDatabase_AutoMigration_1_2_Impl extends Migration {
    /**
     * Spec whose onPostMigrate runs after the table swap; it is created here rather than taken
     * from Room's spec map.
     */
    public final DownloaderDatabase.DeleteETagAutoMigration deleteETagMigration = new DownloaderDatabase.DeleteETagAutoMigration();

    public DownloaderDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase frameworkSQLiteDatabase) {
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_download_item` (`id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL, `storage_path` TEXT NOT NULL, `ordering` INTEGER NOT NULL, `status` INTEGER NOT NULL, `total_size` INTEGER, `deep_link` TEXT, PRIMARY KEY(`id`))");
        // Only the nine listed columns are copied, so any other column in the old table is lost
        // when that table is dropped next.
        frameworkSQLiteDatabase.execSQL("INSERT INTO `_new_download_item` (`id`,`group_id`,`label`,`url`,`storage_path`,`ordering`,`status`,`total_size`,`deep_link`) SELECT `id`,`group_id`,`label`,`url`,`storage_path`,`ordering`,`status`,`total_size`,`deep_link` FROM `download_item`");
        // The old table is dropped first so that the rename below can take the freed name.
        frameworkSQLiteDatabase.execSQL("DROP TABLE `download_item`");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `_new_download_item` RENAME TO `download_item`");
        // Runs after the rename, so the hook operates on the final download_item table.
        this.deleteETagMigration.onPostMigrate(frameworkSQLiteDatabase);
    }
}
