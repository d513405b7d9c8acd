/*
 * Converts the audiobook with audiobookToPoorAudiobook and hands the result to the default-channel
 * refresh use case.
 */
package cz.o2.active.clean.tv.presentation.player

import cz.o2.active.clean.tv.domain.audiobookToPoorAudiobook
import cz.o2.active.entities.Audiobook

internal suspend fun TvAudiobookPlayerActivity
    .refreshChannelWithAudiobook(audiobook: Audiobook) {
  refreshDefaultChannelUseCase
      .refresh(audiobook.audiobookToPoorAudiobook())
}
