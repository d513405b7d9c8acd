/*
 * Book player states: Preparing and Speaking always name a book, NotSpeaking may, and Paused,
 * SpeakingError and NotAvailable hold no data.
 */
package com.gardenex.tts.domain.manager.model

import com.gardenex.tts.domain.player.model.TextToSpeechBook

sealed interface TextToSpeechPlayerState {

    data class Preparing(val book: TextToSpeechBook) : TextToSpeechPlayerState

    data class Speaking(val book: TextToSpeechBook) : TextToSpeechPlayerState

    data object Paused : TextToSpeechPlayerState

    data class NotSpeaking(val book: TextToSpeechBook?) : TextToSpeechPlayerState

    data object SpeakingError : TextToSpeechPlayerState

    data object NotAvailable : TextToSpeechPlayerState

}
