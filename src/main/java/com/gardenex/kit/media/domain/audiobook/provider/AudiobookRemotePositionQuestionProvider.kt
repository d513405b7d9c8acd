package com.gardenex.kit.media.domain.audiobook.provider

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

/**
 * Provides position of the media item from the backend.
 */
interface AudiobookRemotePositionQuestionProvider {

    /**
     * Asks whether to continue from the remote position of the item.
     *
     * @param item audiobook in question
     *
     * @return true when the question was raised
     */
    suspend fun showRemotePositionQuestion(item: AudiobookMediaItem): Boolean
}
