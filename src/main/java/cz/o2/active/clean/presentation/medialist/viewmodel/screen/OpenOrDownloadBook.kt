package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.entities.Book

/**
 * Opens the book if it is already fully downloaded,
 * otherwise starts the download (unless one is already pending),
 * waits for it to finish and opens the book.
 *
 * Dismisses the bottom sheet afterwards.
 */
internal suspend fun MediaItemContextualBottomSheetScreenViewModel.openOrDownloadBook(book: Book) {
   // A snapshot taken once; only the wait below sees later state changes.
   val downloadState = getDownloadState(book).value

   // A book that needs refresh is downloaded again even if fully downloaded.
   if (!book.needRefresh() && downloadState is MediaItemDownloadState.Downloaded.Full) {
      // open only already downloaded full books
      openBookUseCase.invoke(book, isSample = false)
   } else {
      // When a download is already waiting or running, nothing is opened; only the sheet is
      // dismissed. A failed or cancelled download ends the wait without opening.
      if (downloadState !is MediaItemDownloadState.Waiting &&
         downloadState !is MediaItemDownloadState.Downloading
      ) {
         // only start download if not already in progress or waiting
         startDownloadBookUseCase.startDownload(book)

         // wait until the download has finished, failed or been cancelled
         // open the book only when the full download is complete
         if (awaitDownloadEnd(book, downloadState) is MediaItemDownloadState.Downloaded.Full) {
            openBookUseCase.invoke(book, isSample = false)
         }
      }
   }

   // Runs on every path, after the book is opened or the download wait ends, so the sheet stays up
   // meanwhile.
   events.asMutableSharedFlow().emit(MediaItemContextualBottomSheetScreenEvent.Dismiss)
}
