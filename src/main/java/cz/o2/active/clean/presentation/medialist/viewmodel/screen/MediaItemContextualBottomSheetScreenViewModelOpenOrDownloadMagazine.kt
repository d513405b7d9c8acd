/*
 * Opens a magazine from the contextual bottom sheet, downloading it first when it needs a refresh
 * or lacks a full download. Unusable full items go to the detail activity, and the sheet is
 * dismissed only after a magazine opens.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.entities.Magazine
import cz.o2.domobilu.activities.MagazineDetailActivity

internal suspend fun MediaItemContextualBottomSheetScreenViewModel.openOrDownloadMagazine(magazine: Magazine) {
    val state = getDownloadState(magazine).value

    // A stale magazine takes the download path even when it is fully downloaded.
    if (magazine.needRefresh() || state !is MediaItemDownloadState.Downloaded.Full) {
        val fullItem = findOrLoadFullItemCached<Magazine>(loadFullItemUseCase, magazine.id)
        // With no full item, or one with mutations, the detail screen is opened instead of
        // downloading.
        if (fullItem == null || fullItem.hasMutations()) {
            events.asMutableSharedFlow().emit(MediaItemContextualBottomSheetScreenEvent.StartActivity(
                intent = MagazineDetailActivity.createIntent(getItemDetailIntentUseCase.context, magazine.id)
            ))
            return
        }

        // A queued or running download is not restarted.
        if (state is MediaItemDownloadState.Waiting  || state is MediaItemDownloadState.Downloading) {
            return
        }

        magazineRepository.startDownload(fullItem, null, false)
        // Suspend until the download has finished, failed or been cancelled; open the magazine only when complete
        if (awaitDownloadEnd(magazine, state) !is MediaItemDownloadState.Downloaded.Full) {
            return
        }
        openMagazineUseCase(fullItem, false)
    } else {
        openMagazineUseCase(magazine, false)
    }

    // Each early return skips this step, so the sheet stays open.
    events.asMutableSharedFlow().emit(MediaItemContextualBottomSheetScreenEvent.Dismiss)
}
