package com.gardenex.tts.domain.controller

import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Locale

interface BookTextToSpeechController {

    val isSpeaking: Boolean

    /**
     * Exposed as a mutable flow, so any holder of the controller can emit into it as well as
     * collect.
     */
    val events: MutableSharedFlow<Any?>

    fun speak(text: String)
    fun prepare(book: TextToSpeechBook)
    fun play(book: TextToSpeechBook, startPosition: Utterance.Text.Position?)
    fun pause()
    fun release()

    fun observeVoices(locale: Locale): Flow<Any?>
}
