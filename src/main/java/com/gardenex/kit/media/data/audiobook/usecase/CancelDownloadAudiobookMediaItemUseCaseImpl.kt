/*
 * Cancels the download of a whole audiobook by logging its id and passing that id to the download
 * controller.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.kit.media.domain.audiobook.usecase.CancelDownloadAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import javax.inject.Inject
import timber.log.Timber

internal class CancelDownloadAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val downloadController: AudiobookDownloadController,
) : CancelDownloadAudiobookMediaItemUseCase {

    override suspend fun cancelDownload(audiobook: AudiobookMediaItem) {
        val audiobookId = audiobook.id
        // The log comes before the controller call, so it is written even if cancelling throws.
        Timber.d("Cancelling audiobook download: $audiobookId")

        // Cancel download of the given audiobook.
        downloadController.cancelDownload(audiobookId = audiobookId)
    }
}
