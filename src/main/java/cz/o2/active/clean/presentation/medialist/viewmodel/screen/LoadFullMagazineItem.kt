/*
 * Returns a full magazine, served from the cached currentItem when it matches or else fetched on
 * the IO dispatcher and cached.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadFullItemUseCase.loadFullMagazineItem(itemId: String): ItemInterface? {
    // Reuse the cached item when it is the same valid magazine
    val cached = currentItem
    // For example, a valid cached Magazine with id "7" and a request for "7" returns at once,
    // while a request for "8" fetches.
    if (cached != null && cached is Magazine && itemId == cached.id && cached.isValid()) {
        return cached
    }
    return withContext(Dispatchers.IO) {
            fetchFullMagazineItem(itemId)
        }.also {
            currentItem = it
        }
}
