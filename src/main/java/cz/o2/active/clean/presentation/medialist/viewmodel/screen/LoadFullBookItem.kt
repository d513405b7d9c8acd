/*
 * Returns a full book, either from currentItem on the use case or by fetching it on the IO
 * dispatcher. Each fetch result is written back as currentItem.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadFullItemUseCase.loadFullBookItem(itemId: String): ItemInterface? {
    // Reuse the cached item when it is the same valid book
    val cached = currentItem
    if (cached != null && cached is Book && itemId == cached.id && cached.isValid()) {
        return cached
    }
    return withContext(Dispatchers.IO) {
        fetchFullBookItem(itemId)
    }.also {
        // The null result of a failed fetch is stored too, so a failure clears the cached item.
        currentItem = it
    }
}
