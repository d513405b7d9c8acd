package com.gardenex.tts.domain.mediator

import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

interface BookTextToSpeechMediator {
    /**
     * Null when no book is set. The state is mutable so holders can both observe and assign it.
     */
    val book: MutableStateFlow<TextToSpeechBook?>
    /**
     * The element type is not declared, so collectors must check each item's type.
     */
    val events: SharedFlow<*>
    val playerState: MutableStateFlow<TextToSpeechPlayerState>
}
