/*
 * Turns the downloader's raw state stream for one magazine item into a StateFlow of app-level
 * download states. observeDownloadState maps each emitted DownloadState through
 * toMediaItemDownloadState and shares the result in the caller's scope. Only the Downloaded case
 * consults the two injected checks, full version before sample; every other state goes through
 * mapDownloadState.
 */
package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.kit.media.di.IsFullMagazineDownloadedUseCase
import com.gardenex.kit.media.di.IsSampleMagazineDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.MagazineMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.shared.mapDownloadState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

/*
 * implementation of MagazineMediaItemDownloadStateFlowUseCase interface, it can observe download state of item
 *
 * @property isMagazineDownloadedUseCase use case is responsible for check if full version of magazine is download
 * @property isSampleMagazineDownloadedUseCase use case is responsible for check if sample version of magazine is download
 * @property backgroundDownloader download service from library
 */
internal class MagazineMediaItemDownloadStateFlowUseCaseImpl @Inject constructor(
    @IsFullMagazineDownloadedUseCase
    private val isMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase,
    @IsSampleMagazineDownloadedUseCase
    private val isSampleMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase,
    private val backgroundDownloader: BackgroundDownloader
) : MagazineMediaItemDownloadStateFlowUseCase {

    override suspend fun observeDownloadState(
        item: MagazineMediaItem,
        scope: CoroutineScope
    ): StateFlow<MediaItemDownloadState> {
        // The stream is looked up by item.uniqueId, and the suspending stateIn waits for the first
        // mapped value before returning, so the returned flow always has a current value and stays
        // active for the lifetime of scope.
        return backgroundDownloader.getDownloadState(item.uniqueId).map {
            toMediaItemDownloadState(it, item)
        }.stateIn(scope)
    }

    private suspend fun toMediaItemDownloadState(state: DownloadState, item: MagazineMediaItem): MediaItemDownloadState =
        when (state) {
            DownloadState.Downloaded -> {
                // The full check runs first, so an item for which both checks pass is reported as
                // Full, not Sample.
                if (isMagazineDownloadedUseCase.isItemDownloaded(item)) {
                    MediaItemDownloadState.Downloaded.Full
                } else if (isSampleMagazineDownloadedUseCase.isItemDownloaded(item)) {
                    MediaItemDownloadState.Downloaded.Sample
                } else {
                    // The downloader reports Downloaded, but neither check confirms the item, so
                    // the result is NotDownloaded rather than a downloaded state.
                    MediaItemDownloadState.NotDownloaded
                }
            }
            else -> state.mapDownloadState()
        }
}
