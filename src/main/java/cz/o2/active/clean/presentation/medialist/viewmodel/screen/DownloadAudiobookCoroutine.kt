/*
 * Starts the download of an audiobook from the sheet and then dismisses the sheet. The extension
 * below wraps a new instance for each call.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableSharedFlow
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.entities.Audiobook

private class DownloadAudiobookCoroutine(
    private val viewModel: MediaItemContextualBottomSheetScreenViewModel,
    private val audiobook: Audiobook
) {
    suspend operator fun invoke() {
        viewModel.startDownloadAudiobookUseCase(audiobook)

        // Dismiss follows only after the start use case returns. If that use case throws, no
        // Dismiss is emitted.
        viewModel.events
            .asMutableSharedFlow()
            .emit(MediaItemContextualBottomSheetScreenEvent.Dismiss)
    }
}

/**
 * The sheet's action for [item]; the body is above.
 */
internal suspend fun MediaItemContextualBottomSheetScreenViewModel.downloadAudiobook(audiobook: Audiobook) =
    DownloadAudiobookCoroutine(this, audiobook)()
