/*
 * Contract to stop a book's text-to-speech, only if it is currently active.
 */
package com.gardenex.tts.domain.usecase

interface StopBookTextToSpeechIfActiveUseCase {

    fun stopIfActive(bookId: String)
}
