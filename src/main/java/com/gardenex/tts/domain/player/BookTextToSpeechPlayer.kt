/*
 * Drives spoken playback of a book: open it at an optional position, then play or pause, and
 * release when done.
 */
package com.gardenex.tts.domain.player

import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook

interface BookTextToSpeechPlayer {
    suspend fun open(book: TextToSpeechBook, startPosition: Utterance.Text.Position?)
    suspend fun play(position: Utterance.Text.Position?)
    suspend fun pause()
    fun release()
}
