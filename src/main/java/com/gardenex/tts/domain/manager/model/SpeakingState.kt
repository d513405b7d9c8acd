/*
 * Engine speaking status; Finished may carry the last spoken word position, null by default.
 */
package com.gardenex.tts.domain.manager.model

sealed interface SpeakingState {

    data object None : SpeakingState

    data object Error : SpeakingState

    data class Finished(
        val lastPlayedWordPosition: Utterance.Text.Position? = null
    ) : SpeakingState

    data object Speaking : SpeakingState
}
