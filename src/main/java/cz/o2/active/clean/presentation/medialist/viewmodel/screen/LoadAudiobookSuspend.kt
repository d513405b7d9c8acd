/*
 * Returns the cached audiobook when it matches and is valid, otherwise fetches it on the IO
 * dispatcher and replaces the cache.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.ItemInterface

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoadFullItemUseCase.loadAudiobook(itemId: String): ItemInterface? {
   // Copying the property into a local lets the checks below smart-cast it.
   val currentItem = currentItem

   return if (currentItem != null && currentItem is Audiobook && itemId == currentItem.id && currentItem.isValid()) {
      currentItem
   } else {
      val item = withContext(Dispatchers.IO) {
         fetchAudiobook(itemId)
      }
      // This is stored even when null, so a failed fetch clears the old cache.
      this.currentItem = item
      item
   }
}
