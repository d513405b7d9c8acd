/*
 * Wraps a data provider's answer. Success holds the value and both Error objects carry no data,
 * and the out T variance with Nothing lets each Error fit any result type.
 */
package com.gardenex.audiobooks.player.domain.provider.model

import androidx.compose.runtime.internal.StabilityInferred

sealed interface AudiobookDataProviderResult<out T> {

    @StabilityInferred(parameters = 0)
    data class Success<out T>(
        val data: T,
    ) : AudiobookDataProviderResult<T>

    sealed interface Error : AudiobookDataProviderResult<Nothing> {
        @StabilityInferred(parameters = 0)
        object BadValue : Error

        @StabilityInferred(parameters = 0)
        object InvalidState : Error
    }
}
