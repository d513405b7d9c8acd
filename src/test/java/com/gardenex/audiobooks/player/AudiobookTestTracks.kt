package com.gardenex.audiobooks.player

import android.net.Uri
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.data.model.TrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import kotlin.time.Duration.Companion.minutes

/** A track of the test audiobook "a1" for the player tests: track [index] of disc [disc], its ids named "t<disc><index>". */
internal fun audiobookTrack(disc: Int, index: Int) = AudiobookPlayerModel.Track(
    compositeId = AudiobookPlayerModel.Track.CompositeId(
        "a1|${DiscTrackIndex.create(DiscIndex(disc), TrackIndex(index)).value}|t$disc$index"
    ),
    downloadId = TrackDownloadId("t$disc$index"),
    cacheKey = "cache-t$disc$index",
    sourceUri = Uri.parse("https://files.example/t$disc$index.mp3"),
    artworkUri = null,
    highResArtworkUri = null,
    title = "Chapter $disc.$index",
    duration = 3.minutes,
    audiobookTitle = "Book",
    audiobookAuthor = "Author",
)
