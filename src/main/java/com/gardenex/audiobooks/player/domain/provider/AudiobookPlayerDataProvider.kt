/*
 * Loads audiobooks and their tracks. Each suspending call wraps its answer in
 * AudiobookDataProviderResult, so callers must handle both Success and Error, while getDataForKey
 * returns a plain String.
 */
package com.gardenex.audiobooks.player.domain.provider

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult

interface AudiobookPlayerDataProvider {
    suspend fun getAudiobooks(): AudiobookDataProviderResult<List<AudiobookPlayerModel>>

    /**
     * A Success may still carry null, so a missing audiobook does not have to come back as an
     * Error.
     */
    suspend fun getAudiobook(id: String): AudiobookDataProviderResult<AudiobookPlayerModel?>

    /**
     * One track, by its disc track id ("audiobookId|discTrackIndex").
     */
    suspend fun getAudiobookTrack(id: String): AudiobookDataProviderResult<AudiobookPlayerModel.Track>

    suspend fun getAudiobookTracks(id: String): AudiobookDataProviderResult<List<AudiobookPlayerModel.Track>>

    fun getDataForKey(id: String): String
}
