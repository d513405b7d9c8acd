/*
 * Splits an audiobook download into one track download for each entry of the item's disc-track
 * index list. Each entry is passed, in list order, to the injected track use case.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCase
import javax.inject.Inject
import timber.log.Timber

class StartDownloadAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val startDownloadTrackUseCase: StartDownloadAudiobookTrackMediaItemUseCase
) : StartDownloadAudiobookMediaItemUseCase {

    override suspend fun startDownload(item: AudiobookMediaItem) {
        Timber.d("Downloading audiobook: ${item.id}")

        // Each suspending call finishes before the next begins, and an empty list only logs. A
        // missing track does not stop the loop, because the delegate returns instead of throwing.
        for (discTrackIndex in item.discTrackIndexList) {
            startDownloadTrackUseCase.startTrackDownload(item, discTrackIndex)
        }
    }
}
