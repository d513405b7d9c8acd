/*
 * Either available, or unavailable with a flag telling whether it is only suspended.
 */
package com.gardenex.audiobooks.player.data.model

sealed interface CastSenderSessionAvailabilityState {

    object Available:
        CastSenderSessionAvailabilityState

    data class Unavailable(val suspendedOnly: Boolean = false):
        CastSenderSessionAvailabilityState
}
