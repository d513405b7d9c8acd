package com.gardenex.audiobooks.player.domain.provider

import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult

interface AudiobookPlayerDataProvider {
    /**
     * Loaders report outcomes through AudiobookDataProviderResult, so callers must handle Success
     * and both BadValue and InvalidState.
     */
    suspend fun loadAllBooks(): AudiobookDataProviderResult<List<AudiobookBook>>

    suspend fun loadCoverArt(bookId: String): AudiobookDataProviderResult<ByteArray>

    suspend fun loadTitle(bookId: String): AudiobookDataProviderResult<String>

    suspend fun loadTracks(bookId: String): AudiobookDataProviderResult<List<AudiobookTrack>>

    fun getDataForKey(key: String): String
}
