/*
 * A sealed two-level hierarchy that pairs orientation with size, so `when` over the four objects
 * is exhaustive.
 */
package com.gardenex.kit.common.presentation.configuration.model

sealed interface WindowType {

    sealed interface Portrait : WindowType {
        data object Small : Portrait
        data object Large : Portrait
    }

    sealed interface Landscape : WindowType {
        data object Small : Landscape
        data object Large : Landscape
    }
}
