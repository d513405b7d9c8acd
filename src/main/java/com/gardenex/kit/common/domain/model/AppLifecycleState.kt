package com.gardenex.kit.common.domain.model

/**
 * Describes whether the app is in the background or in the foreground.
 */
sealed interface AppLifecycleState {
    /**
     * Being a data object gives it a readable toString for logging.
     */
    data object Backgrounded : AppLifecycleState

    data object Foregrounded : AppLifecycleState
}
