/*
 * Exposes migration progress as a StateFlow, with a plain trigger method and a suspending run
 * method.
 */
package cz.o2.active.clean.migration.domain.manager

import cz.o2.active.clean.migration.domain.model.AudiobookDataMigrationState

import kotlinx.coroutines.flow.StateFlow

interface AudiobookDataMigrationManager {

    val state: StateFlow<AudiobookDataMigrationState>

    fun migrate()

    suspend fun runMigration()
}
