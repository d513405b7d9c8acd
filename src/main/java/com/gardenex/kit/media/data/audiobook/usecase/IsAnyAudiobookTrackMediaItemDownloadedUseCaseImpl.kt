/*
 * Reports whether at least one track of an audiobook is downloaded by checking each disc/track
 * index through the single-track download-state use case.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import javax.inject.Inject

class IsAnyAudiobookTrackMediaItemDownloadedUseCaseImpl @Inject constructor(
    private val getDownloadStateUseCase: GetAudiobookTrackMediaItemDownloadStateUseCase,
) : IsAnyAudiobookTrackMediaItemDownloadedUseCase {

    override suspend fun isAnyTrackDownloaded(item: AudiobookMediaItem): Boolean {
        // Items that are neither purchased nor instant return false without querying any track
        // state.
        if (!item.isPurchasedOrInstant) return false
        // any stops at the first Downloaded track, and an empty index list yields false.
        return item.discTrackIndexList.any { index ->
            val state = getDownloadStateUseCase.getTrackDownloadState(item, index)
            state is MediaItemDownloadState.Downloaded
        }
    }

}
