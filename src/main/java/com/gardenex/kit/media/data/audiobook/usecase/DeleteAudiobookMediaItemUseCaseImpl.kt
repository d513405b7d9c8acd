/*
 * Logs the item's audiobook id, asks the download controller to pause that item's download, then
 * shows a short toast from a string resource; the controller and toast presenter both come in
 * through the constructor.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import android.widget.Toast
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.kit.common.presentation.toast.ToastPresenter
import com.gardenex.kit.media.data.R
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase
import javax.inject.Inject
import timber.log.Timber

class DeleteAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val toastPresenter: ToastPresenter,
    private val downloadController: AudiobookDownloadController,
) : DeleteAudiobookMediaItemUseCase{

    override suspend fun deleteMediaItem(mediaItem: AudiobookMediaItem) {
        // The raw item id is wrapped in AudiobookId only to format the debug log message.
        Timber.d("Removing audiobook: ${AudiobookId(mediaItem.id)}")

        downloadController.pauseDownload(mediaItem.id)

        toastPresenter.showToast(R.string.feature_media_screen_downloading_deleting_audiobook_toast, Toast.LENGTH_SHORT)
    }
}
