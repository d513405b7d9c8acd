package cz.o2.active.clean.tv.presentation.player

import cz.o2.active.entities.Audiobook

/**
 * Resumes playback of [audiobook]; if it isn't resumed, plays it
 * from the last played position.
 */
internal suspend fun TvAudiobookPlayerActivity.playWithQuestion(audiobook: Audiobook) {
  with(audiobookPlayerViewModel) {
    // A false result means nothing resumed, so playback starts from the stored last position.
    if (!resumePlayback(audiobook)) {
      val lastPlayedPosition = getLastPlayedPositionUseCase.getLastPlayedPosition(audiobook)
      play(audiobook, lastPlayedPosition)
    }
  }
}
