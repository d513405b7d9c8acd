/*
 * Prepares what the reader needs to open a magazine: the stored record, a derived password and the
 * magazine file. invoke is the entry point and calls updateMagazineAndGetPassword, which first
 * calls loadMagazineDataFromStorage. A missing record or timestamp there throws, and invoke then
 * returns null. For a full magazine the stored record is refreshed before the password is derived.
 * The password is a Base64 SHA-256 hash of the original id, the user email, the stored timestamp
 * and a fixed constant. The file comes from the sample or the full storage, chosen by isSample.
 */
package cz.o2.active.clean.magazine.domain.usecase

import android.util.Base64
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gardenex.kit.media.di.MagazineFileStorageRepository
import com.gardenex.kit.media.di.SampleMagazineFileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import cz.o2.active.application.UserManager
import cz.o2.active.clean.magazine.domain.model.MagazineData
import cz.o2.active.clean.magazine.domain.model.OpenMagazineData
import cz.o2.active.entities.Item
import cz.o2.active.entities.Magazine
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import timber.log.Timber

/**
 * Util class to load Magazine data before opening them
 */
@Deprecated("Use [cz.o2.active.clean.item.data.store.ItemStoreAccessorRepository] instead")
class GetOpenMagazineDataUseCase @Inject constructor(
    @MagazineFileStorageRepository private val magazineFileStorage: FileStorageRepository,
    @SampleMagazineFileStorageRepository private val sampleFileStorage: FileStorageRepository,
    private val userManager: UserManager,
    private val crashlytics: FirebaseCrashlytics,
    private val storeMediaItemUseCase: StoreMediaItemUseCase,
    private val persistentDataRepository: MediaItemPersistentDataRepository
) {

    suspend operator fun invoke(magazine: Magazine, isSample: Boolean): OpenMagazineData? {

        Timber.i("Opening magazine: ${magazine.id}")
        // Tags later crash reports with the magazine being opened.
        crashlytics.setCustomKey("open_magazine_id", magazine.id)

        // Any exception, such as a missing record, a missing timestamp or a failing file lookup,
        // is logged and turned into a null result.
        try {
            // The password step runs before the file lookup, so a missing stored record aborts
            // before any file access.
            val magazinePassword = updateMagazineAndGetPassword(magazine = magazine)
            val file = if (isSample) {
                sampleFileStorage.getFile(magazine.fileName)
            } else {
                magazineFileStorage.getFile(magazine.fileName)
            }

            return OpenMagazineData(
                file = file,
                title = magazine.title,
                password = magazinePassword
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    /**
     * Throws IllegalStateException when nothing is stored under uniqueId or the stored timestamp
     * is null, so a returned record had a non-null timestamp when checked.
     */
    suspend fun loadMagazineDataFromStorage(magazine: Magazine): MagazineData {
        val magazineData = persistentDataRepository.findItem(
            MagazineData::class.java, magazine.uniqueId
        ) ?: throw IllegalStateException("Not found magazine in local data storage")

        magazineData.timestamp ?: throw IllegalStateException("Missing timestamp in storage")

        return magazineData
    }

    private suspend fun updateMagazineAndGetPassword(magazine: Magazine): String? {
        val existingData = loadMagazineDataFromStorage(magazine)

        // For a full magazine, the stored record is replaced by the new magazine object. It keeps
        // the stored mutationIdToDownload and timestamp. Otherwise storage is left as it is.
        if (magazine.isFull) {
            magazine.mutationIdToDownload = existingData.magazine.mutationIdToDownload
            val magazineData = if (magazine.isFull) MagazineData(magazine, existingData.timestamp) else existingData

            // Save the magazine updated information to the storage.
            storeMediaItemUseCase.storeItem(magazineData, true)
        }

        // Reads from the record loaded before the update and prefers mutationIdToDownload, falling
        // back to id.
        val magazineId = existingData.magazine.mutationIdToDownload ?: existingData.magazine.id
        var password: String? = null
        existingData.timestamp?.let { timestamp ->
            try {
                val sha256 = MessageDigest.getInstance("SHA-256")
                // Any change to the order or content of these parts yields a different password.
                val input = Item.getOriginalId(magazineId!!) + userManager.zentazaEmail + timestamp + "MAGAZINE_SECRET_PLACEHOLDER"
                // NO_WRAP keeps the encoded hash on one line with no trailing newline.
                password = Base64.encodeToString(
                    sha256.digest(input.toByteArray()),
                    Base64.NO_WRAP
                )
            } catch (exception: NoSuchAlgorithmException) {
                // If SHA-256 is unavailable, the password stays null and opening continues without
                // it.
                Timber.e(exception)
            }
        }

        return password
    }

}
