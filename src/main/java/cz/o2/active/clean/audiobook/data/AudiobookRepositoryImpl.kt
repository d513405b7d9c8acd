/*
 * Adapts the audiobook repository interface to media-item use cases. Each method delegates to one
 * injected use case, passing either the Audiobook class or the given instance. Flows come straight
 * from their use cases without mapping, and the suspend methods return whatever the use case
 * returns. Only isDownloaded blocks: it wraps its suspend call in runBlocking so it can answer
 * synchronously. This class keeps no state of its own, so any order of calls is left to the use
 * cases.
 */
package cz.o2.active.clean.audiobook.data

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.CancelDownloadAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.PlayAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.entities.Audiobook
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

/**
 * Implementation of [AudiobookRepository]
 */
@Deprecated("")
class AudiobookRepositoryImpl @Inject constructor(
    private val storeMediaItemUseCase: StoreMediaItemUseCase,
    private val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
    private val getAudiobookMediaItemUseCase: GetAudiobookMediaItemUseCase,
    private val playAudiobookMediaItemUseCase: PlayAudiobookMediaItemUseCase,
    private val deleteAudiobookMediaItemUseCase: DeleteAudiobookMediaItemUseCase,
    private val startDownloadAudiobookMediaItemUseCase: StartDownloadAudiobookMediaItemUseCase,
    private val cancelDownloadAudiobookMediaItemUseCase: CancelDownloadAudiobookMediaItemUseCase,
    private val audiobookMediaItemDownloadStatesFlowUseCase: AudiobookMediaItemDownloadStatesFlowUseCase,
    private val isAnyAudiobookTrackMediaItemDownloadedUseCase: IsAnyAudiobookTrackMediaItemDownloadedUseCase,
) : AudiobookRepository {

    /**
     * The flow carries no payload. Each Unit only signals that data for the Audiobook type was
     * updated, so a collector has to fetch the audiobook again to see what changed.
     */
    override fun observeChanges(): Flow<Unit> {
        return dataUpdateEventUseCase.observeDataUpdates(Audiobook::class.java)
    }

    /**
     * The id is passed through unchecked. A null result means the use case found no audiobook for
     * it.
     */
    override suspend fun getAudiobook(id: String): Audiobook? {
        return getAudiobookMediaItemUseCase.getMediaItem(Audiobook::class.java, id)
    }

    /**
     * Saving is done by starting a download of the audiobook through the start-download use case;
     * nothing is written directly here.
     */
    override suspend fun saveAudiobook(audiobook: Audiobook) {
        startDownloadAudiobookMediaItemUseCase.startDownload(audiobook)
    }

    /**
     * Removal is left entirely to the delete use case, since this class holds no cached copy that
     * would need clearing.
     */
    override suspend fun deleteAudiobook(audiobook: Audiobook) {
        deleteAudiobookMediaItemUseCase.deleteMediaItem(audiobook)
    }

    /**
     * Keys are disc/track indices, so a separate state is reported for each track, as the use case
     * produces it.
     */
    override fun observeDownloadStates(audiobook: Audiobook): Flow<Map<DiscTrackIndex, MediaItemDownloadState>> {
        return audiobookMediaItemDownloadStatesFlowUseCase.observeDownloadStates(audiobook)
    }

    /**
     * The position is recorded through the play use case; isPlaying says whether playback starts.
     * A null bookmarkIndex or bookmarkTimestamp is passed through unchanged.
     */
    override suspend fun savePlaybackPosition(
        audiobook: Audiobook,
        bookmarkIndex: DiscTrackIndex?,
        bookmarkTimestamp: Duration?,
        isPlaying: Boolean
    ) {
        playAudiobookMediaItemUseCase.playMediaItem(
            audiobook,
            bookmarkIndex,
            bookmarkTimestamp,
            isPlaying,
        )
    }

    override suspend fun resetPlaybackPosition(audiobook: Audiobook) {
        cancelDownloadAudiobookMediaItemUseCase.cancelDownload(audiobook)
    }

    /**
     * Refreshing writes the passed audiobook through the store use case; nothing is fetched or
     * merged here.
     */
    override suspend fun refreshAudiobook(audiobook: Audiobook) {
        storeMediaItemUseCase.storeItem(audiobook)
    }

    /**
     * Blocks the calling thread until the use case answers, then returns the Boolean that
     * isAnyTrackDownloaded reports for this audiobook.
     */
    @Deprecated("")
    override fun isDownloaded(audiobook: Audiobook): Boolean = runBlocking(EmptyCoroutineContext) {
        isAnyAudiobookTrackMediaItemDownloadedUseCase.isAnyTrackDownloaded(audiobook)
    }
}
