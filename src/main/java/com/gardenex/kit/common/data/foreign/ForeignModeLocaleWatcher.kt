package com.gardenex.kit.common.data.foreign

import com.gardenex.kit.common.data.foreign.ForeignModeRepositoryImpl.ForeignModeSource
import com.gardenex.kit.common.model.locale.LocaleCountry
import kotlinx.coroutines.flow.filter

/**
 * Locale foreign mode source watcher.
 *
 * Each time the locale country is Czechia, the repository mode is set to the locale source.
 *
 * @property repository Related foreign mode repository.
 */
internal class ForeignModeLocaleWatcher(private val repository: ForeignModeRepositoryImpl) {

    // Region: Watchers.

    /**
     * Watches locale source country.
     */
    suspend fun watch() {
        // Only Czechia passes; other countries leave the mode unchanged. Suspends while the flow
        // stays active.
        repository.localeSource
            .localeFlow()
            .filter { locale -> locale is LocaleCountry.Czechia }
            .collect {
                // Runs on each Czechia emission, so it can override a mode set by the server
                // watcher.
                repository.setMode(ForeignModeSource.LOCALE)
            }
    }

    // EndRegion
}
