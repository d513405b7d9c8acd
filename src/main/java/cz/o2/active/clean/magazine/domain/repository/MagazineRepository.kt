/*
 * Declares storage and download operations for magazines. Reads come in suspend forms and, for
 * lookup and download state, in non-suspending Blocking forms. observeChanges only signals that
 * something changed, so observers must query again to get the data. refreshMagazine hands back a
 * StateFlow, letting callers follow the download state after the call returns.
 */
package cz.o2.active.clean.magazine.domain.repository

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.MagazineMutation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Deprecated("Relates to old Library")
interface MagazineRepository {
    @Deprecated("Relates to old Library")
    fun getByUniqueId(uniqueId: String): Magazine?

    fun observeChanges(): Flow<Unit>

    @Deprecated("Relates to old Library")
    fun isDownloadEnqueuedBlocking(mutation: MagazineMutation): Boolean

    suspend fun insertMagazine(magazine: Magazine)

    suspend fun getDownloadState(magazine: Magazine): MediaItemDownloadState

    /**
     * The downloaded flag is passed in by the caller rather than looked up here.
     */
    fun delete(magazine: Magazine, downloaded: Boolean)

    @Deprecated("Relates to old Library")
    fun getDownloadStateBlocking(magazine: Magazine): MediaItemDownloadState

    /**
     * Starts the download of the sample when [sample] is true, else of the full magazine.
     */
    fun startDownload(magazine: Magazine, path: String?, sample: Boolean)

    /**
     * True when the magazine's data is stored on the device.
     */
    suspend fun getMagazineData(magazine: Magazine): Boolean

    /**
     * The result is nullable, so callers must handle a magazine that is not found for the given
     * id.
     */
    suspend fun getMagazineDataById(uniqueId: String): Magazine?

    suspend fun refreshMagazine(magazine: Magazine): StateFlow<MediaItemDownloadState>

    /**
     * Takes the magazine rather than an id, matching startDownload.
     */
    fun cancelDownload(magazine: Magazine)
}
