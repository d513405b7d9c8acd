/*
 * Prepares the player with an audiobook at a given disc/track index and position, without storing
 * the item. The item is converted to the player model with the player configuration and handed to
 * the player controller's prepare.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.data.audiobook.IllegalTrackStateException
import com.gardenex.kit.media.data.audiobook.toAudiobookPlayerModel
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.PrepareAudiobookMediaItemUseCase

import javax.inject.Inject

import timber.log.Timber

class PrepareAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val playerController: AudiobookPlayerController,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : PrepareAudiobookMediaItemUseCase {

    override suspend fun prepareMediaItem(item: AudiobookMediaItem, index: DiscTrackIndex, position: Long) {
        try {
            val audiobook = item.toAudiobookPlayerModel(configurationProvider)
            playerController.prepare(audiobook, index, position)

        } catch (e: IllegalTrackStateException) {
            // An IllegalTrackStateException raised inside the try block is only logged, so a
            // failed prepare returns normally to the caller.
            Timber.e(e)
        }
    }

}
