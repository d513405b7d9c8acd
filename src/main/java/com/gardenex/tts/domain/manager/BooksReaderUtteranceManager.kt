package com.gardenex.tts.domain.manager

import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook

interface BooksReaderUtteranceManager {

    /**
     * All range arguments have defaults, so callers may pass only the book.
     */
    suspend fun readFrom(
        book: TextToSpeechBook,
        from: Utterance.Text.Position? = null,
        to: Utterance.Text.Position? = null,
        count: Int = 0
    )

    suspend fun skipTo(
        book: TextToSpeechBook,
        position: Utterance.Text.Position
    )
}
