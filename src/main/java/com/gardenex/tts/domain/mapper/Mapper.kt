/*
 * Maps an utterance position to a fixed reader text position, and a reader Book to a
 * TextToSpeechBook.
 */
package com.gardenex.tts.domain.mapper

import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import org.geometerplus.fbreader.book.Book
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition

fun Utterance.Text.Position.toFixedPosition() = ZLTextFixedPosition(paragraphIndex, elementIndex, charIndex)

/**
 * Arguments are passed by position, so externalId becomes id and primaryLocale becomes locale.
 */
fun Book.toTextToSpeechBook() =
    TextToSpeechBook(externalId, path, title, primaryLocale, subtitle, coverUrl)
