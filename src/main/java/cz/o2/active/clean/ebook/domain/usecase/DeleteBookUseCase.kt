package cz.o2.active.clean.ebook.domain.usecase

import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase
import com.gardenex.tts.domain.usecase.StopBookTextToSpeechIfActiveUseCase
import javax.inject.Inject

/**
 * The qualifier picks the book binding of DeleteTextMediaItemUseCase.
 */
class DeleteBookUseCase @Inject constructor(
    @com.gardenex.kit.media.di.DeleteBookUseCase
    private val deleteBookUseCase: DeleteTextMediaItemUseCase,
    private val stopBookTextToSpeechIfActiveUseCase: StopBookTextToSpeechIfActiveUseCase
)
