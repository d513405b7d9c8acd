/*
 * Turns the background downloader's state for one book into a media-item download state and
 * exposes it as a StateFlow. observeDownloadState looks up the downloader's flow by the item's
 * uniqueId and maps each emission through toMediaItemDownloadState. It then holds the latest
 * result in the caller's scope. Only a Downloaded state is refined, by asking the full-book check
 * first and then the sample check.
 */
package com.gardenex.kit.media.data.book.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.kit.media.di.IsFullBookDownloadedUseCase
import com.gardenex.kit.media.di.IsSampleBookDownloadedUseCase
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.book.usecase.BookMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.shared.mapDownloadState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * An implementation of observe download state use case for books.
 */
internal class BookMediaItemDownloadStateFlowUseCaseImpl @Inject constructor(
    @IsFullBookDownloadedUseCase private val isBookDownloadedUseCase: IsTextMediaItemDownloadedUseCase,
    @IsSampleBookDownloadedUseCase private val isSampleBookDownloadedUseCase: IsTextMediaItemDownloadedUseCase,
    private val backgroundDownloader: BackgroundDownloader
) : BookMediaItemDownloadStateFlowUseCase {

    /**
     * Any state other than Downloaded passes straight through mapDownloadState; the two downloaded
     * checks run again on every Downloaded emission.
     */
    private suspend fun toMediaItemDownloadState(state: DownloadState, item: BookMediaItem): MediaItemDownloadState =
        when (state) {
            DownloadState.Downloaded -> {
                when {
                    // The full check goes first, so a book that passes both checks is reported as
                    // Full rather than Sample.
                    isBookDownloadedUseCase.isItemDownloaded(item) -> MediaItemDownloadState.Downloaded.Full
                    // If neither check finds the item, a Downloaded state from the downloader
                    // still ends up as NotDownloaded.
                    isSampleBookDownloadedUseCase.isItemDownloaded(item) -> MediaItemDownloadState.Downloaded.Sample
                    else -> MediaItemDownloadState.NotDownloaded
                }
            }

            else -> state.mapDownloadState()
        }

    /**
     * The suspending stateIn waits for the first mapped value, then keeps collecting until
     * coroutineScope is cancelled.
     */
    override suspend fun observeDownloadState(
        item: BookMediaItem,
        coroutineScope: CoroutineScope
    ): StateFlow<MediaItemDownloadState> =
        backgroundDownloader
            .getDownloadState(item.uniqueId)
            .map { state -> toMediaItemDownloadState(state, item) }
            .stateIn(coroutineScope)
}
