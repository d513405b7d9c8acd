package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Rbt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadFullItemUseCase.loadRbtItem(itemId: String): ItemInterface? {
	currentItem?.let {
		// reuse the cached item when it is the same valid ringback tone
		if (it is Rbt && itemId == it.id && it.isValid()) {
			return it
		}
	}
	val item = withContext(Dispatchers.IO) { fetchRbtItem(itemId) }
	// The result is cached even when null, so a failed fetch clears the previous item.
	currentItem = item
	return item
}
