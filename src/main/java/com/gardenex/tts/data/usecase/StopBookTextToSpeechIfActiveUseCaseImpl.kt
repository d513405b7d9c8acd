/*
 * Implements the stop-if-active use case by passing the book id unchanged to
 * BookTextToSpeechController.stopIfActive, which does all the work.
 */
package com.gardenex.tts.data.usecase

import com.gardenex.tts.domain.controller.BookTextToSpeechController
import com.gardenex.tts.domain.usecase.StopBookTextToSpeechIfActiveUseCase
import javax.inject.Inject

internal class StopBookTextToSpeechIfActiveUseCaseImpl @Inject constructor(
    private val bookTextToSpeechController: BookTextToSpeechController,
): StopBookTextToSpeechIfActiveUseCase {

    override fun stopIfActive(bookId: String) {
        bookTextToSpeechController.stopIfActive(bookId)
    }
}
