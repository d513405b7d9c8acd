/*
 * Injectable class that holds and exposes the audiobook player controller it receives, and defines
 * no operations.
 */
package cz.o2.active.clean.audiobook.domain.usecase

import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import javax.inject.Inject

class IsPlayingAudiobookIdUseCase @Inject constructor(
    val playerController: AudiobookPlayerController
) {
}
