/*
 * Binds SetLastPlayedPositionUseCase to an injected AudiobookPlayerController and declares no
 * members of its own beyond that public controller.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.media.domain.audiobook.usecase.SetLastPlayedPositionUseCase
import javax.inject.Inject

class SetLastPlayedPositionUseCaseImpl @Inject constructor(
    val playerController: AudiobookPlayerController
) : SetLastPlayedPositionUseCase
