package com.gardenex.kit.common.data.foreign

import kotlinx.coroutines.launch

/**
 * Watches relevant config and locale source flags and sets the mode accordingly.
 */
internal fun ForeignModeRepositoryImpl.watchServiceForeignModeSources() {

    // Watch sources.
    launch { ForeignModeServerWatcher(this@watchServiceForeignModeSources).watch() }
    // Each watch suspends while collecting, so each needs its own coroutine; the latest emission
    // wins.
    launch { ForeignModeLocaleWatcher(this@watchServiceForeignModeSources).watch() }
}
