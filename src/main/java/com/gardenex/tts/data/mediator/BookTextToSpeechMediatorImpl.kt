package com.gardenex.tts.data.mediator

import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shares the book being read aloud, its player state and its speaking progress between the
 * player service and the reader screens.
 */
@Singleton
class BookTextToSpeechMediatorImpl @Inject constructor() : BookTextToSpeechMediator {

    override val book = MutableStateFlow<TextToSpeechBook?>(null)

    override val events = MutableSharedFlow<SpeakingProgress>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val playerState = MutableStateFlow<TextToSpeechPlayerState>(TextToSpeechPlayerState.NotSpeaking(null))
}
