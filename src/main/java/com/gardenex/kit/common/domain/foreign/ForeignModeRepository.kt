package com.gardenex.kit.common.domain.foreign

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Provide access to an internal state of enabling/disabling foreign mode.
 */
interface ForeignModeRepository {
    /**
     * Returns the mutable flow, so callers both observe and toggle foreign mode.
     */
    fun getForeignModeState(): MutableStateFlow<Boolean>
}
