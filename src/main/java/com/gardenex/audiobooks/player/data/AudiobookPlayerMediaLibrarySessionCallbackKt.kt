package com.gardenex.audiobooks.player.data

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel

/**
 * The library root's children: one browsable item per audiobook, whose media id is the audiobook
 * id that onGetChildren then lists the tracks of. Titles come from the audiobook's first track.
 */
internal fun List<AudiobookPlayerModel>.toRootMediaItems(): List<MediaItem> =
    filterIsInstance<AudiobookPlayerModel.Audiobook>().mapNotNull { audiobook ->
        val track = audiobook.discs.firstOrNull()?.tracks?.firstOrNull() ?: return@mapNotNull null
        val metadata = MediaMetadata.Builder()
            .setTitle(track.audiobookTitle)
            .setArtist(track.audiobookAuthor)
            .setArtworkUri(track.artworkUri)
            .setIsBrowsable(true)
            .setIsPlayable(false)
            .setMediaType(MediaMetadata.MEDIA_TYPE_AUDIO_BOOK)
            .build()
        MediaItem.Builder()
            .setMediaId(audiobook.id.value)
            .setMediaMetadata(metadata)
            .build()
    }
