package cz.o2.active.clean.migration.domain.model

/**
 * State of the audiobook data migration.
 */
sealed interface AudiobookDataMigrationState {

    /**
     * No migration runs.
     */
    data object Idle : AudiobookDataMigrationState

    /**
     * A migration runs; [progress] is the share of migrated tracks in percent, 0 to 100.
     */
    data class InProgress(val progress: Float) : AudiobookDataMigrationState
}
