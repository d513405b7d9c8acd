/*
 * Models whether a Cast CastContext can be used. Only Available carries one, and the sealed
 * Unavailable cases hold no data, so a when over them can be exhaustive.
 */
package com.gardenex.audiobooks.player.domain.provider.cast.model

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.gms.cast.framework.CastContext

sealed interface AudiobookCastSenderContextState {

    @StabilityInferred(parameters = 0)
    class Available(val castContext: CastContext) : AudiobookCastSenderContextState

    sealed interface Unavailable : AudiobookCastSenderContextState {
        @StabilityInferred(parameters = 0)
        object NotSupported : Unavailable

        @StabilityInferred(parameters = 0)
        object ModuleLoadingException : Unavailable

        @StabilityInferred(parameters = 0)
        object Unknown : Unavailable
    }
}
