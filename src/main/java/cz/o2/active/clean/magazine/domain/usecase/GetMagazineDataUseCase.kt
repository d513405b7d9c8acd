/*
 * Combines a caller's Magazine with the MagazineData stored under its uniqueId into a new
 * MagazineData. The lookup and merge run on Dispatchers.IO. A full stored magazine replaces a
 * non-full one passed in, and the stored timestamp is always carried over.
 */
package cz.o2.active.clean.magazine.domain.usecase

import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import cz.o2.active.clean.magazine.domain.model.MagazineData
import cz.o2.active.entities.Magazine
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Deprecated("Use DownloadMagazineDataUseCase")
class GetMagazineDataUseCase @Inject constructor(
    private val persistentDataRepository: MediaItemPersistentDataRepository
) {
    suspend operator fun invoke(magazine: Magazine): MagazineData {
        return withContext(Dispatchers.IO) {
            val persistentData =
                persistentDataRepository.findItem(MagazineData::class.java, magazine.uniqueId)
            var mergedMagazine = magazine
            // Prefer the stored full magazine, keeping the caller's library visibility
            if (!magazine.isFull() && persistentData?.magazine != null && persistentData.magazine!!.isFull()) {
                // The stored magazine is modified in place. For example, a non-full magazine with
                // isHiddenInLibrary true and a full stored copy yields the stored copy with
                // isHiddenInLibrary set to true.
                mergedMagazine = persistentData.magazine!!.also {
                    it.isHiddenInLibrary = magazine.isHiddenInLibrary
                }
            }
            // When nothing is stored, the timestamp is null and the caller's magazine is used
            // unchanged.
            MagazineData(
                magazine = mergedMagazine,
                timestamp = persistentData?.timestamp
            )
        }
    }
}
