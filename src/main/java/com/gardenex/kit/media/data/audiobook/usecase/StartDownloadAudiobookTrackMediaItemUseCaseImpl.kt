/*
 * Handles a single audiobook track on the IO dispatcher. It first checks that the item has a track
 * at the given disc-track index, and reports a missing one to analytics and stops. Otherwise it
 * stores the whole media item, then passes the download controller an id composed from the item id
 * and the index.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class StartDownloadAudiobookTrackMediaItemUseCaseImpl @Inject constructor(
    private val analyticsProvider: AnalyticsProvider,
    private val storeMediaItemUseCase: StoreMediaItemUseCase,
    private val downloadController: AudiobookDownloadController
) : StartDownloadAudiobookTrackMediaItemUseCase {

    override suspend fun startTrackDownload(item: AudiobookMediaItem, discTrackIndex: DiscTrackIndex) {
        // Checking, storing and controller calls all run on Dispatchers.IO, whatever dispatcher
        // the caller uses.
        withContext(Dispatchers.IO) {
            Timber.d("Downloading audiobook track: ${item.id}, discTrackIndex: $discTrackIndex")

            // A null track means this item has no track at the index. The exception is logged, not
            // thrown, so a caller looping over the other indices carries on.
            if (item.getTrack(discTrackIndex) == null) {
                analyticsProvider.logException(IllegalStateException("Downloading audiobook track failed."), "Id: ${item.id}, discTrackIndex: $discTrackIndex")
                return@withContext
            }

            // The item is stored before the controller call, so it is persisted even if that call
            // later fails.
            storeMediaItemUseCase.storeItem(item, false)

            val discTrackId = AudiobookDiscTrackId.compose(item.id, discTrackIndex)
            downloadController.removeDownload(discTrackId)
        }
    }
}
