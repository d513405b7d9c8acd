/*
 * Engine setup result: not yet initialized, failed, or ready to speak.
 */
package com.gardenex.tts.domain.manager.model

sealed interface InitializationState {

    data object NotInitialized : InitializationState

    data object Error : InitializationState

    data object Success : InitializationState
}
