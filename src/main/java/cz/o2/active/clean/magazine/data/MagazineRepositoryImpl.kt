/*
 * Implements the magazine repository by handing each request to injected media use cases and a
 * background downloader. Lookups go through the text-item getter. Download state comes from a
 * state-flow use case started in a new IO coroutine scope; callers get either its current value or
 * the whole flow. Delete, start download and cancel download launch on a new IO scope with a
 * shared exception handler and return before the work finishes. The deprecated blocking members
 * wrap their suspending versions in runBlocking.
 */
package cz.o2.active.clean.magazine.data

import androidx.compose.runtime.internal.StabilityInferred

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.common.currentTimeInSeconds
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.media.di.DeleteMagazineUseCase
import com.gardenex.kit.media.di.GetMagazineUseCase
import com.gardenex.kit.media.di.StartDownloadFullMagazineUseCase
import com.gardenex.kit.media.di.StartDownloadSampleMagazineUseCase
import com.gardenex.kit.media.domain.magazine.usecase.MagazineMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.magazine.usecase.StartDownloadMagazineMediaItemUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.GetTextMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase

import cz.o2.active.clean.magazine.domain.model.MagazineData
import cz.o2.active.clean.magazine.domain.repository.MagazineRepository
import cz.o2.active.clean.magazine.domain.usecase.StoreMagazineInfoUseCase
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.MagazineMutation

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Only the qualifier annotations tell apart the two StartDownloadMagazineMediaItemUseCase
 * parameters, one for full downloads and one for samples, so swapping them would swap the download
 * kinds.
 */
@Deprecated("")
class MagazineRepositoryImpl @Inject constructor(
        @GetMagazineUseCase val getMagazineUseCase: GetTextMediaItemUseCase,
        @DeleteMagazineUseCase val deleteMagazineUseCase: DeleteTextMediaItemUseCase,
        @StartDownloadFullMagazineUseCase val startDownloadMagazineUseCase: StartDownloadMagazineMediaItemUseCase,
        @StartDownloadSampleMagazineUseCase val startDownloadSampleMagazineUseCase: StartDownloadMagazineMediaItemUseCase,
        val backgroundDownloader: BackgroundDownloader,
        val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
        val storeMagazineInfoUseCase: StoreMagazineInfoUseCase,
        val magazineMediaItemDownloadStateFlowUseCase: MagazineMediaItemDownloadStateFlowUseCase
) : MagazineRepository {

    /**
     * Blocks the calling thread until the suspending lookup returns, and passes on its result as
     * is, null included.
     */
    @Deprecated("")
    override fun getByUniqueId(uniqueId: String): Magazine? = runBlocking { getMagazineDataById(uniqueId) }

    /**
     * Emits Unit for each data update on the Magazine class and carries no payload, so collectors
     * must read the data again themselves.
     */
    override fun observeChanges(): Flow<Unit> = dataUpdateEventUseCase.observeDataUpdates(Magazine::class.java)

    @Deprecated("")
    override fun isDownloadEnqueuedBlocking(mutation: MagazineMutation): Boolean {
        // Only the mutation's uniqueId is used to ask the downloader, and the calling thread waits
        // for the answer.
        return runBlocking { backgroundDownloader.isDownloadEnqueued(mutation.uniqueId) }
    }

    override suspend fun insertMagazine(magazine: Magazine) {
        storeMagazineInfoUseCase(magazine)
    }

    override suspend fun getDownloadState(magazine: Magazine): MediaItemDownloadState {
        // Reads the flow's value once, so the result is a snapshot at call time and later changes
        // are not seen.
        return magazineMediaItemDownloadStateFlowUseCase.observeDownloadState(
                magazine,
                CoroutineScope(Dispatchers.IO)
        ).value
    }

    override fun delete(magazine: Magazine, downloaded: Boolean) {
        // Returns at once, and failures reach exceptionHandler rather than the caller.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            deleteMagazineUseCase.deleteMediaItem(magazine, downloaded)
        }
    }

    @Deprecated("")
    override fun getDownloadStateBlocking(magazine: Magazine): MediaItemDownloadState = runBlocking { getDownloadState(magazine) }

    override fun startDownload(magazine: Magazine, path: String?, sample: Boolean) {
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // The timestamp is taken in seconds when the coroutine runs, not when startDownload is
            // called.
            val magazineData = MagazineData(magazine, currentTimeInSeconds())

            // true starts the sample download, false the full one
            if (sample)
                startDownloadSampleMagazineUseCase.startDownload(magazine, magazineData, path)
            else
                startDownloadMagazineUseCase.startDownload(magazine, magazineData, path)
        }
    }

    override suspend fun getMagazineData(magazine: Magazine): Boolean {
        // True only for the Downloaded state, so an in-progress or any other state gives false.
        return getDownloadState(magazine) is MediaItemDownloadState.Downloaded
    }

    override suspend fun getMagazineDataById(uniqueId: String): Magazine? {
        return getMagazineUseCase.getItem(Magazine::class.java, uniqueId)
    }

    override suspend fun refreshMagazine(magazine: Magazine): StateFlow<MediaItemDownloadState> {
        // Unlike getDownloadState, this returns the whole StateFlow, so the caller also sees later
        // state changes.
        return magazineMediaItemDownloadStateFlowUseCase.observeDownloadState(
                magazine,
                CoroutineScope(Dispatchers.IO)
        )
    }

    override fun cancelDownload(magazine: Magazine) {
        // Removes the download by the magazine's uniqueId and does not wait for the removal to
        // finish.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            backgroundDownloader.deleteDownload(magazine.uniqueId)
        }
    }

}
