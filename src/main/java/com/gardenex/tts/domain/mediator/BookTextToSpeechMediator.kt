/*
 * Shares the current book, speaking progress and player state through mutable flows that any
 * holder can both read and write.
 */
package com.gardenex.tts.domain.mediator

import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import kotlinx.coroutines.flow.MutableStateFlow
import com.gardenex.tts.domain.manager.model.SpeakingProgress
import kotlinx.coroutines.flow.MutableSharedFlow

interface BookTextToSpeechMediator {
    val book: MutableStateFlow<TextToSpeechBook?>
    /**
     * Speaking progress of the book, emitted by the player.
     */
    val events: MutableSharedFlow<SpeakingProgress>
    /**
     * A state flow keeps only the latest value and does not re-emit a state equal to the current
     * one.
     */
    val playerState: MutableStateFlow<TextToSpeechPlayerState>
}
