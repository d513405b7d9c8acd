/*
 * Deletes a book through the shared text media deletion use case, after stopping text-to-speech
 * for that book's id. Both calls suspend in turn, so the delete starts only once the stop call
 * returns.
 */
package cz.o2.active.clean.ebook.domain.usecase

import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase
import com.gardenex.tts.domain.usecase.StopBookTextToSpeechIfActiveUseCase
import cz.o2.active.entities.Book
import javax.inject.Inject

class DeleteBookUseCase @Inject constructor(
    @com.gardenex.kit.media.di.DeleteBookUseCase
    val deleteBookUseCase: DeleteTextMediaItemUseCase,
    val stopBookTextToSpeechIfActiveUseCase: StopBookTextToSpeechIfActiveUseCase
) {
    /**
     * Stops any text-to-speech reading of the book, then deletes it.
     */
    suspend operator fun invoke(book: Book, notifyBackground: Boolean) {
        stopBookTextToSpeechIfActiveUseCase.stopIfActive(book.id)
        // notifyBackground is passed through to the shared delete unchanged.
        deleteBookUseCase.deleteMediaItem(book, notifyBackground)
    }
}
