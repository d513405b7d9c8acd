/*
 * Adapts an audiobook media-item source to the player's data-provider contract, turning stored
 * items into player models and tracks. Each suspend lookup first checks that the source is
 * available, then fetches by an id built from the request string and converts the item with the
 * configuration provider. The outcome is wrapped in a result type. InvalidState covers an
 * unavailable source, a missing book list, or a conversion that throws IllegalTrackStateException.
 * BadValue covers a requested book or track that is absent.
 */
package com.gardenex.kit.media.data.audiobook.provider

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.kit.media.data.audiobook.IllegalTrackStateException
import com.gardenex.kit.media.data.audiobook.toAudiobookPlayerModel
import com.gardenex.kit.media.data.audiobook.toAudiobookPlayerTrack
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider

import javax.inject.Inject

internal class AudiobookPlayerDataProviderImpl @Inject constructor(
    private val dataProvider: AudiobookMediaItemDataProvider,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : AudiobookPlayerDataProvider {

    /**
     * Plain pass-through to the source, without the availability check the other methods make.
     */
    override fun getDataForKey(id: String): String {
        return dataProvider.readItemData(id)
    }

    override suspend fun getAudiobookTrack(id: String): AudiobookDataProviderResult<AudiobookPlayerModel.Track> {
        if (!dataProvider.isAvailable()) {
            return AudiobookDataProviderResult.Error.InvalidState
        }

        return try {
            // The same id string yields both the book id and the disc/track index, and a separate
            // AudiobookDiscTrackId is built for each use.
            val audiobook = dataProvider.getAudiobookMediaItem(AudiobookDiscTrackId(id).audiobookIdFrom())
            val track = audiobook?.getTrack(AudiobookDiscTrackId(id).parseDiscTrackIndex())?.let { audiobookTrack ->
                audiobookTrack.toAudiobookPlayerTrack(
                    item = audiobook,
                    discTrackIndex = AudiobookDiscTrackId(id).parseDiscTrackIndex(),
                    configurationProvider = configurationProvider
                )
            }

            // Null here means either the book or the track at the parsed index was not found, and
            // both cases report BadValue.
            if (track == null) {
                AudiobookDataProviderResult.Error.BadValue
            } else {
                AudiobookDataProviderResult.Success(track)
            }
        } catch (e: IllegalTrackStateException) {
            AudiobookDataProviderResult.Error.InvalidState
        }
    }

    override suspend fun getAudiobooks(): AudiobookDataProviderResult<List<AudiobookPlayerModel>> {
        if (!dataProvider.isAvailable()) {
            return AudiobookDataProviderResult.Error.InvalidState
        }

        val books = dataProvider.getAudiobookMediaItems()
            ?: return AudiobookDataProviderResult.Error.InvalidState
        return try {
            // One book whose conversion throws fails the whole call, so no partial list is
            // returned.
            val playerModels = books.map { it.toAudiobookPlayerModel(configurationProvider) }

            AudiobookDataProviderResult.Success(playerModels)
        } catch (e: IllegalTrackStateException) {
            AudiobookDataProviderResult.Error.InvalidState
        }
    }

    override suspend fun getAudiobook(id: String): AudiobookDataProviderResult<AudiobookPlayerModel?> {
        if (!dataProvider.isAvailable()) {
            return AudiobookDataProviderResult.Error.InvalidState
        }

        val item = dataProvider.getAudiobookMediaItem(AudiobookId(id))

        // The nullable success type is never filled with null here, because a missing item becomes
        // BadValue instead.
        return if (item == null) {
            AudiobookDataProviderResult.Error.BadValue
        } else {
            try {
                AudiobookDataProviderResult.Success(item.toAudiobookPlayerModel(configurationProvider))
            } catch (e: IllegalTrackStateException) {
                AudiobookDataProviderResult.Error.InvalidState
            }
        }
    }

    override suspend fun getAudiobookTracks(id: String): AudiobookDataProviderResult<List<AudiobookPlayerModel.Track>> {
        if (!dataProvider.isAvailable()) {
            return AudiobookDataProviderResult.Error.InvalidState
        }

        return try {
            val item = dataProvider.getAudiobookMediaItem(AudiobookId(id))
            // Tracks from every disc are joined in disc order into one flat list.
            val tracks = item?.toAudiobookPlayerModel(configurationProvider)?.discs?.flatMap { it.tracks }

            // A book that exists but has no tracks is reported as BadValue, the same as a missing
            // book.
            if (tracks.isNullOrEmpty()) {
                AudiobookDataProviderResult.Error.BadValue
            } else {
                AudiobookDataProviderResult.Success(tracks)
            }
        } catch (e: IllegalTrackStateException) {
            AudiobookDataProviderResult.Error.InvalidState
        }
    }
}
