package com.gardenex.kit.common.domain.foreign

import kotlinx.coroutines.flow.StateFlow

/**
 * Defines an interface for checking if the account server country of an authenticated user is foreign.
 */
interface UserServerCountryProvider {
    /**
     * Flow indicating whether the authenticated user's account server country is foreign.
     */
    val userServerCountry: StateFlow<Boolean?>
}
