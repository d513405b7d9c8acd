/*
 * Starts playback of an audiobook item. The item is first stored through StoreMediaItemUseCase. It
 * is then converted to the player model using the player configuration, and the result is passed
 * to the player controller with the optional start index, optional duration and auto-play flag.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.data.audiobook.IllegalTrackStateException
import com.gardenex.kit.media.data.audiobook.toAudiobookPlayerModel
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.PlayAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase

import javax.inject.Inject

import kotlin.time.Duration

import timber.log.Timber

class PlayAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val playerController: AudiobookPlayerController,
    private val storeMediaItemUseCase: StoreMediaItemUseCase,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : PlayAudiobookMediaItemUseCase {

    override suspend fun playMediaItem(
        item: AudiobookMediaItem,
        index: DiscTrackIndex?,
        duration: Duration?,
        autoPlay: Boolean
    ) {
        // The item is stored before conversion, so it stays stored even when conversion or
        // playback fails.
        storeMediaItemUseCase.storeItem(item)

        try {
            val audiobook = item.toAudiobookPlayerModel(configurationProvider)
            playerController.play(audiobook, index, duration, autoPlay)

        } catch (e: IllegalTrackStateException) {
            // An IllegalTrackStateException raised while converting or starting playback is logged
            // and swallowed, so the caller sees a normal return. Other exceptions still propagate.
            Timber.e(e)
        }
    }

}
