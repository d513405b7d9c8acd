/*
 * Serves an audiobook library to Media3 controllers and browsers. A fixed browsable root lists
 * audiobooks, an audiobook id lists its tracks, and track media ids are resolved through the data
 * provider. Most lookups run in a new IO coroutine scope that is exposed as a Guava future.
 * Provider error results map to matching SessionError codes, and a thrown exception maps to
 * ERROR_IO. Seek commands from the commands provider are granted at connect time and passed to the
 * composite player. Playback resumption rebuilds the queue and start position from stored data and
 * has four seconds to settle its future.
 */
package com.gardenex.audiobooks.player.data

import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.MediaItemsWithStartPosition
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.gardenex.audiobooks.player.data.extension.toGlobalTrackIndex
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.provider.model.CustomCommand
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.CustomCommandsProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.audiobooks.player.domain.repository.model.PlaybackResumptionData
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * Implements the library session callbacks. The only value it builds itself is the root item, and
 * onGetChildren compares parent ids against that item's media id.
 */
@OptIn(UnstableApi::class)
class AudiobookPlayerMediaLibrarySessionCallback(
    private val player: AudiobookCompositePlayer,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val customCommandsProvider: CustomCommandsProvider,
    private val storageRepository: AudiobookPlayerStorageRepository
) : MediaLibrarySession.Callback {

    /**
     * The root is browsable but not playable, so a browser can list its children but cannot queue
     * it. Its media id is the parent id that makes onGetChildren return audiobooks instead of
     * tracks.
     */
    private val rootItem: MediaItem =
        MediaItem.Builder().apply {
            setMediaId("audiobooks_root_media_id")
            val mediaMetadata = MediaMetadata.Builder()
                .setIsBrowsable(true)
                .setIsPlayable(false)
                .build()
            setMediaMetadata(mediaMetadata)
        }.build()

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        Timber.d("onConnect() called")

        // Starts from the default session and library commands and adds each command button's
        // session command. Buttons whose sessionCommand is null are skipped. A custom command that
        // is not in this set is rejected by the session before it reaches onCustomCommand.
        val sessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
            .apply {
                customCommandsProvider.commandButtons
                    .mapNotNull { it.sessionCommand }
                    .forEach { add(it) }
            }
            .build()

        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(sessionCommands)
            .build()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        val customCommandAction = customCommand.customAction

        Timber.d("onCustomCommand() called customCommandAction $customCommandAction")

        // Only the two seek actions have an effect. Any other action string falls through and does
        // nothing, yet still gets RESULT_SUCCESS below.
        when (customCommandAction) {
            CustomCommand.SEEK_FORWARD.sessionCommand.customAction -> player.seekForward()
            CustomCommand.SEEK_BACK.sessionCommand.customAction -> player.seekBack()
        }

        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: LibraryParams?
    ): ListenableFuture<LibraryResult<MediaItem>> {
        Timber.d("onGetLibraryRoot() called")
        // Every browser gets the same root item, and the caller's params are echoed back in the
        // result.
        return Futures.immediateFuture(
            LibraryResult.ofItem(rootItem, params)
        ) // 1st level root item
    }

    override fun onGetItem(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        mediaId: String
    ): ListenableFuture<LibraryResult<MediaItem>> {
        return CoroutineScope(Dispatchers.IO).future {
            Timber.d("onGetItem() called mediaId $mediaId")

            try {
                // The composite media id is parsed with extractAudiobookId, and that id is what
                // getAudiobookTrack receives. A parse or lookup exception is logged and reported
                // as ERROR_IO. BadValue and InvalidState results keep their own error codes.
                val audiobookId = AudiobookPlayerModel.Track.CompositeId.extractAudiobookId(mediaId)
                when (val result = dataProvider.getAudiobookTrack(audiobookId)) {
                    is AudiobookDataProviderResult.Success -> {
                        val audiobook = result.data
                        val mediaItem = audiobook.toMediaItem()
                        LibraryResult.ofItem(mediaItem, null)
                    }
                    AudiobookDataProviderResult.Error.BadValue -> LibraryResult.ofError(
                        SessionError.ERROR_BAD_VALUE
                    )
                    AudiobookDataProviderResult.Error.InvalidState -> LibraryResult.ofError(
                        SessionError.ERROR_INVALID_STATE
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
                LibraryResult.ofError(SessionError.ERROR_IO)
            }
        }
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<List<MediaItem>> {
        return CoroutineScope(Dispatchers.IO).future {
            Timber.d("onAddMediaItems() called mediaItems ${mediaItems.joinToString()}")

            try {
                // Each item is replaced by the resolved item from the provider so the player
                // receives full data. Items with a search query are removed. An item whose lookup
                // returns an error is kept exactly as sent. For example, [A, query item, B with an
                // error result] becomes [resolved A, original B].
                mediaItems.mapNotNull { item ->
                    when {
                        // Items carrying a search query are dropped
                        item.requestMetadata.searchQuery != null -> {
                            null
                        }
                        else -> {
                            val audiobookId =
                                AudiobookPlayerModel.Track.CompositeId.extractAudiobookId(item.mediaId)
                            when (val result = dataProvider.getAudiobookTrack(audiobookId)) {
                                is AudiobookDataProviderResult.Success -> {
                                    val audiobook = result.data
                                    audiobook.toMediaItem()
                                }
                                is AudiobookDataProviderResult.Error -> item
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                // If any lookup throws, the whole input list is returned unchanged, so a single
                // failing id leaves every item unresolved.
                mediaItems
            }
        }
    }

    override fun onSubscribe(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        params: LibraryParams?
    ): ListenableFuture<LibraryResult<Void>> {
        return CoroutineScope(Dispatchers.IO).future {
            Timber.d("onSubscribe() called parentId $parentId")

            try {
                // The parent's tracks are fetched only to count them. notifyChildrenChanged goes
                // to this browser alone and reports the full count, which is not paged.
                when (val result = dataProvider.getAudiobookTracks(parentId)) {
                    is AudiobookDataProviderResult.Success -> {
                        val mediaItems = result.data
                        session.notifyChildrenChanged(browser, parentId, mediaItems.size, params)
                        LibraryResult.ofVoid()
                    }
                    AudiobookDataProviderResult.Error.BadValue -> LibraryResult.ofError(
                        SessionError.ERROR_BAD_VALUE
                    )
                    AudiobookDataProviderResult.Error.InvalidState -> LibraryResult.ofError(
                        SessionError.ERROR_INVALID_STATE
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
                LibraryResult.ofError(SessionError.ERROR_IO)
            }
        }
    }

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        return CoroutineScope(Dispatchers.IO).future {
            try {
                Timber.d("onGetChildren() called parentId $parentId, page $page, pageSize $pageSize")

                // Only the exact root media id lists audiobooks through toRootMediaItems. Any
                // other parentId is passed to getAudiobookTracks as an audiobook id. In both
                // branches the full list is fetched first and paging is applied afterwards.
                val isRoot = parentId == rootItem.mediaId
                if (isRoot) {
                    when (val result = dataProvider.getAudiobooks()) {
                        is AudiobookDataProviderResult.Success -> {
                            val audiobooks = result.data
                            LibraryResult.ofItemList(audiobooks.toRootMediaItems().page(page, pageSize), params)
                        }
                        AudiobookDataProviderResult.Error.BadValue -> LibraryResult.ofError(
                            SessionError.ERROR_BAD_VALUE
                        )
                        AudiobookDataProviderResult.Error.InvalidState -> LibraryResult.ofError(
                            SessionError.ERROR_INVALID_STATE
                        )
                    }
                } else {
                    when (val result = dataProvider.getAudiobookTracks(parentId)) {
                        is AudiobookDataProviderResult.Success -> {
                            val audiobooks = result.data
                            LibraryResult.ofItemList(audiobooks.toMediaItems().page(page, pageSize), params)
                        }
                        AudiobookDataProviderResult.Error.BadValue -> LibraryResult.ofError(
                            SessionError.ERROR_BAD_VALUE
                        )
                        AudiobookDataProviderResult.Error.InvalidState -> LibraryResult.ofError(
                            SessionError.ERROR_INVALID_STATE
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                LibraryResult.ofError(SessionError.ERROR_IO)
            }
        }
    }

    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaItemsWithStartPosition> {
        Timber.d("onPlaybackResumption() called")

        try {
            // The storage read runs on the calling thread before any coroutine starts. Missing
            // data fails the returned future at once.
            val resumptionData = storageRepository.getResumptionData()
            if (resumptionData == null) {
                return playbackResumptionFailure("PlaybackResumptionData == null")
            }

            // The returned future starts unset and is completed later from an IO coroutine by
            // resumePlayback, or by one of the catch blocks below.
            return SettableFuture.create<MediaItemsWithStartPosition>().apply {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // If loading takes longer than 4 seconds, withTimeout cancels
                        // resumePlayback and the future fails with the timeout reason.
                        withTimeout(4.seconds) {
                            resumePlayback(resumptionData, this@apply)
                        }
                    } catch (e: TimeoutCancellationException) {
                        setFuture(playbackResumptionFailure("TimeoutCancellationException"))
                    } catch (e: Exception) {
                        Timber.e(e)
                        // Because the exception is passed along, it becomes the failure cause
                        // itself and the message text is not used.
                        setFuture(playbackResumptionFailure(e.message, e))
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            return playbackResumptionFailure("TimeoutCancellationException")
        } catch (e: Exception) {
            // An exception thrown by getResumptionData fails the future with that same exception.
            return playbackResumptionFailure(e.message, e)
        }
    }

    /** The given page of the list; a page past its end is empty. */
    private fun List<MediaItem>.page(page: Int, pageSize: Int): List<MediaItem> {
        // The product and sum are computed in Long and clamped to size, so large page or pageSize
        // values cannot overflow Int. Example with 25 items and pageSize 10: page 2 gives indices
        // 20 to 25, which is five items, and page 3 gives 25 to 25, which is empty.
        val fromIndex = (page.toLong() * pageSize).coerceAtMost(size.toLong()).toInt()
        val toIndex = (fromIndex.toLong() + pageSize).coerceAtMost(size.toLong()).toInt()
        return subList(fromIndex, toIndex)
    }

    private fun playbackResumptionFailure(
        message: String? = null,
        exception: Exception? = null
    ): ListenableFuture<MediaItemsWithStartPosition> {
        val exceptionMessage = StringBuilder("OnPlaybackResumption: Nothing to restore")
            .apply { message?.let { append(", reason: $it") } }
            .toString()

        // When an exception is supplied it is the failure cause and the built message is
        // discarded. Otherwise an IllegalStateException carries "Nothing to restore" plus the
        // reason, if one was given.
        return Futures.immediateFailedFuture(exception ?: IllegalStateException(exceptionMessage))
    }

    /**
     * Tracks and the audiobook are fetched separately. A track error gives an empty list, which
     * fails the future. An audiobook error, or data that is not an AudiobookPlayerModel.Audiobook,
     * only loses the start position.
     */
    private suspend fun resumePlayback(
        resumptionData: PlaybackResumptionData,
        future: SettableFuture<MediaItemsWithStartPosition>
    ) {
        val audiobookId = resumptionData.audiobookId

        // audiobookId.value is used as the parent id string, the same form onGetChildren passes to
        // getAudiobookTracks.
        val mediaItemList = when (val mediaResult = dataProvider.getAudiobookTracks(audiobookId.value)) {
            is AudiobookDataProviderResult.Success -> {
                val audiobooks = mediaResult.data
                audiobooks.toMediaItems()
            }
            is AudiobookDataProviderResult.Error -> emptyList<MediaItem>()
        }

        // toGlobalTrackIndex takes the stored discTrackIndex. Its result is used directly as the
        // start index into mediaItemList.
        val globalTrackIndex = when (val audiobookResult = dataProvider.getAudiobook(audiobookId.value)) {
            is AudiobookDataProviderResult.Success -> {
                val audiobook = audiobookResult.data
                val trackPosition = resumptionData.trackPosition
                (audiobook as? AudiobookPlayerModel.Audiobook)?.toGlobalTrackIndex(trackPosition.discTrackIndex)
            }
            is AudiobookDataProviderResult.Error -> null
        }

        val trackPosition = resumptionData.trackPosition
        if (mediaItemList.isNotEmpty()) {
            val mediaItemsWithStartPosition = when (globalTrackIndex) {
                // With no index, playback starts at the first item from 0 ms. The stored offset is
                // dropped because it belongs to a track that could not be located.
                null -> MediaItemsWithStartPosition(mediaItemList, 0, 0)
                else -> MediaItemsWithStartPosition(mediaItemList, globalTrackIndex, trackPosition.offset.inWholeMilliseconds)
            }
            // This completes the future that onPlaybackResumption returned. It must happen within
            // the 4-second timeout that wraps this call.
            future.set(mediaItemsWithStartPosition)
        } else {
            future.setFuture(playbackResumptionFailure("MediaItemList isEmpty"))
        }
    }
}
