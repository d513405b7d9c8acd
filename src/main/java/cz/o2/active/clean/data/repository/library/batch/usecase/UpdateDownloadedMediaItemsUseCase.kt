/*
 * Stores the downloaded items as media items. Downloaded magazines are first replaced by what the
 * magazine data use case returns, other items pass unchanged, and items that are not downloaded
 * are dropped.
 */
package cz.o2.active.clean.data.repository.library.batch.usecase

import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemsUseCase
import cz.o2.active.clean.magazine.domain.usecase.GetMagazineDataUseCase
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine
import javax.inject.Inject

class UpdateDownloadedMediaItemsUseCase @Inject constructor(
    private val storeMediaItemsUseCase: StoreMediaItemsUseCase,
    private val getMagazineDataUseCase: GetMagazineDataUseCase
) {
    suspend operator fun invoke(items: List<ItemInterface>) {
        val mediaItems = items
            .filter { it.isDownloaded }
            .map {
                if (it is Magazine) {
                    // map is inline, so these suspending calls run one magazine at a time, in list
                    // order.
                    getMagazineDataUseCase.invoke(it)
                } else {
                    it
                }
            }

        // Still called with an empty list when no item is downloaded.
        storeMediaItemsUseCase.storeItems(mediaItems)
    }
}
