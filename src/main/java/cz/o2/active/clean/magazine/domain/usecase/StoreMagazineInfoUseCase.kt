/*
 * Builds the magazine's data with GetMagazineDataUseCase and stores it through storeItem, passing
 * true as the other use case does.
 */
package cz.o2.active.clean.magazine.domain.usecase

import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import cz.o2.active.entities.Magazine
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreMagazineInfoUseCase @Inject constructor(
    private val storeMediaItemUseCase: StoreMediaItemUseCase,
    private val getMagazineDataUseCase: GetMagazineDataUseCase,
) {

    /**
     * Runs on Dispatchers.IO so storage work stays off the caller's thread, and returns what
     * storeItem returns.
     */
    suspend operator fun invoke(magazine: Magazine) = withContext(Dispatchers.IO) {
        val magazineData = getMagazineDataUseCase(magazine)
        storeMediaItemUseCase.storeItem(magazineData, true)
    }

}
