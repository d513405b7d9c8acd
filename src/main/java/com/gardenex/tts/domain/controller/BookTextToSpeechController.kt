package com.gardenex.tts.domain.controller

import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Reads an e-book aloud through TextToSpeechBookPlayerService.
 */
interface BookTextToSpeechController {

    /**
     * Speaking progress of the book being read.
     */
    val events: SharedFlow<SpeakingProgress>

    /**
     * The player state; NotAvailable when the engine failed or the locale is not supported.
     */
    fun getPlayerStateFlow(locale: Locale): Flow<TextToSpeechPlayerState>

    fun isSpeaking(): Boolean
    fun prepare(book: TextToSpeechBook)
    fun play(book: TextToSpeechBook, position: Utterance.Text.Position?)

    /**
     * Stops reading when the book with the id is being read (or paused, or failed).
     */
    fun stopIfActive(bookId: String)
    fun pause()
    fun release()
}
