package com.gardenex.audiobooks.player.data.extension

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaBrowser
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import kotlinx.coroutines.guava.await
import kotlin.time.Duration
import timber.log.Timber

/**
 * Gets children of the specified [parentId].
 */
suspend fun MediaBrowser.getChildrenMediaItems(parentId: String): List<MediaItem> {
    // A null result value counts as an empty list. Int.MAX_VALUE as page size fetches every child
    // in one page.
    val children = getChildren(parentId, 0, Int.MAX_VALUE, null).await().value ?: emptyList<MediaItem>()
    if (children.isEmpty()) {
        Timber.w("GetMediaItems: Audiobook children media list is empty, this should not happen.")
    }
    return children
}

/**
 * Sets [AudiobookPlayerModel.Audiobook] media items represented as [MediaBrowser] children to the [MediaBrowser].
 * All tracks in all discs as [MediaItem]s are set in list.
 *
 * @param audiobook Audiobook to set.
 * @param index Disc track index of the track to set.
 * @param duration Position in the track to set.
 */
suspend fun MediaBrowser.setMediaItems(audiobook: AudiobookPlayerModel.Audiobook, index: DiscTrackIndex?, duration: Duration?) {
    when {
        // A missing or non-positive position means no seek. With a known track, C.TIME_UNSET
        // starts that item at its default position.
        index == null || duration == null || !duration.isPositive() -> {
            if (index != null) {
                setMediaItems(getChildrenMediaItems(audiobook.id.value), audiobook.toGlobalTrackIndex(index), C.TIME_UNSET)
            } else {
                // Without a track index, the player keeps its default start item and position.
                setMediaItems(getChildrenMediaItems(audiobook.id.value))
            }
        }

        else -> {
            // The position is passed in milliseconds, e.g. 90 seconds becomes 90000.
            setMediaItems(getChildrenMediaItems(audiobook.id.value), audiobook.toGlobalTrackIndex(index), duration.inWholeMilliseconds)
        }
    }
}
