package com.gardenex.kit.media.domain.audiobook.provider

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

/**
 * Provides position of the media item from the backend.
 */
interface AudiobookRemotePositionQuestionProvider {

    /**
     * Gets the remote position.
     *
     * @param mediaItem audiobook in question
     *
     * @return remote position data or null
     */
    suspend fun fetchRemotePosition(mediaItem: AudiobookMediaItem): Any?
}
