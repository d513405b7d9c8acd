/*
 * Returns the book for an id, reusing currentItem when it matches, otherwise fetching on the IO
 * dispatcher and caching the result.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadFullItemUseCase.loadBookItem(itemId: String): ItemInterface? {
	currentItem?.let {
		// reuse the cached item when it is the same valid book
		if (it is Book && itemId == it.id && it.isValid()) {
			return it
		}
	}
	val item = withContext(Dispatchers.IO) { fetchBookItem(itemId) }
	// A failed fetch stores null, so the next call fetches again.
	currentItem = item
	return item
}
