/*
 * Deletes the given item through a use case chosen by its type, then emits Dismiss to close the
 * sheet. Books, magazines and audiobooks each take their own path. An item of any other type skips
 * deletion but still triggers Dismiss. The extension below creates one instance per call.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine

private class DeleteCoroutine(
    private val viewModel: MediaItemContextualBottomSheetScreenViewModel,
    private val item: ItemInterface
) {
    suspend operator fun invoke() {
        when (item) {
            is Book -> {
                viewModel.deleteBookUseCase.apply {
                    // Text-to-speech for this book id is stopped before the book itself is
                    // deleted. The false argument is passed on every book deletion here.
                    stopBookTextToSpeechIfActiveUseCase.stopIfActive(item.id)
                    deleteBookUseCase.deleteMediaItem(item, false)
                }
            }
            is Magazine -> {
                // This branch requires the Magazine to also be a MagazineMediaItem; otherwise the
                // cast throws.
                viewModel.deleteMagazineMediaItemWithAttachmentsUseCase.deleteWithAttachments(item as MagazineMediaItem)
            }
            is Audiobook -> {
                // This branch requires the Audiobook to also be an AudiobookMediaItem; otherwise
                // the cast throws.
                viewModel.deleteAudiobookMediaItemUseCase.deleteMediaItem(item as AudiobookMediaItem)
            }
        }

        viewModel.events
            .asMutableSharedFlow()
            .emit(MediaItemContextualBottomSheetScreenEvent.Dismiss)
    }
}

/**
 * The sheet's action for [item]; the body is above.
 */
internal suspend fun MediaItemContextualBottomSheetScreenViewModel.delete(item: ItemInterface) =
    DeleteCoroutine(this, item)()
