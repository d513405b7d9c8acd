package cz.o2.active.clean.magazine.domain.repository

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.clean.magazine.domain.model.MagazineData
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.MagazineMutation
import kotlinx.coroutines.flow.Flow

@Deprecated("Relates to old Library")
interface MagazineRepository {
    @Deprecated("Relates to old Library")
    fun findMagazine(magazineId: String): Magazine?
    fun observeChanges(): Flow<Unit>
    @Deprecated("Relates to old Library")
    fun applyMutation(mutation: MagazineMutation): Boolean
    suspend fun insertMagazine(magazine: Magazine)
    suspend fun updateMagazine(magazine: Magazine)
    fun setDownloaded(magazine: Magazine, downloaded: Boolean)
    @Deprecated("Relates to old Library")
    fun getDownloadState(magazine: Magazine): MediaItemDownloadState
    /**
     * Because data defaults to null, calls that omit it must pass downloaded by name.
     */
    fun setDownloadedFile(magazine: Magazine, data: String? = null, downloaded: Boolean)
    suspend fun getMagazineData(magazine: Magazine): MagazineData?
    suspend fun getMagazineDataById(magazineId: String): MagazineData?
    suspend fun refreshMagazine(magazine: Magazine)
    fun delete(magazine: Magazine)
}
