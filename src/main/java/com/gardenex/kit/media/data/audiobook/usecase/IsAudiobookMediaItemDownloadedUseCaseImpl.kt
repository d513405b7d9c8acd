/*
 * Binds IsAudiobookMediaItemDownloadedUseCase to an implementation that receives the single-track
 * download-state use case by constructor injection.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.IsAudiobookMediaItemDownloadedUseCase

import javax.inject.Inject

class IsAudiobookMediaItemDownloadedUseCaseImpl @Inject constructor(
    private val getDownloadStateUseCase: GetAudiobookTrackMediaItemDownloadStateUseCase,
) : IsAudiobookMediaItemDownloadedUseCase {

}
