/*
 * Asks the audiobook repository to refresh the given audiobook, suspending until it returns.
 */
package cz.o2.active.clean.tv.presentation.player

import cz.o2.active.entities.Audiobook

internal suspend fun TvAudiobookPlayerActivity
    .refreshAudiobookInRepository(audiobook: Audiobook) {
  audiobookRepository.refreshAudiobook(audiobook)
}
