package com.gardenex.kit.common.data.foreign

import com.gardenex.kit.common.data.foreign.ForeignModeRepositoryImpl.ForeignModeSource
import kotlinx.coroutines.flow.filter

/**
 * Server foreign mode source watcher.
 *
 * Each time the server config flag is on, the repository mode is set to the server source.
 *
 * @property repository Related foreign mode repository.
 */
internal class ForeignModeServerWatcher(private val repository: ForeignModeRepositoryImpl) {

    // Region: Watchers.

    /**
     * Watches server config foreign mode source.
     */
    suspend fun watch() {
        // False values are dropped, so switching the flag off never resets the mode. Suspends
        // while the flow stays active.
        repository.modeSource
            .modeFlow()
            .filter { it }
            .collect {
                repository.setMode(ForeignModeSource.SERVER)
            }
    }

    // EndRegion
}
