package com.gardenex.tts.domain.manager

import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook

interface BooksReaderUtteranceManager {

    /**
     * All range arguments have defaults, so callers may pass only the book.
     */
    /**
     * Utterances of the book from position (where speaking was interrupted) or, continuing a
     * queue, from fixedPosition after initialSilenceMs of silence.
     */
    fun readFrom(
        book: TextToSpeechBook,
        position: Utterance.Text.Position? = null,
        fixedPosition: Utterance.Text.Position? = null,
        initialSilenceMs: Int = 0
    ): List<Utterance>

    fun skipTo(
        book: TextToSpeechBook,
        position: Utterance.Text.Position
    )
}
