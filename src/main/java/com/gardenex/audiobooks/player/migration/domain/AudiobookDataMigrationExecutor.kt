package com.gardenex.audiobooks.player.migration.domain

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel.Track
import java.io.File

/**
 * Executor of audiobook player data migration.
 */
interface AudiobookDataMigrationExecutor {

    /**
     * Checks if audiobook player data needs migration.
     */
    fun needsMigration(): Boolean

    /**
     * Migrates audiobook player data to the new format. Returns `true` if migration
     * finished successfully, `false` otherwise.
     */
    suspend fun migrateAll(): Boolean

    /**
     * Migrates audiobook player data to the new format for given [track] and its [file]. Returns `true` if migration
     * finished successfully, `false` otherwise.
     */
    suspend fun migrateTrack(track: Track, file: File): Boolean
}
