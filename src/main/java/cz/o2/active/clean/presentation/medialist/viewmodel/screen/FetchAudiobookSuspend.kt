/*
 * Loads one item by id through the callback-based audiobooks API, suspending until the listener
 * resumes the coroutine, and returns it as an Audiobook or null.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.notImplementedResponseResolver

import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Item

import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

internal suspend fun LoadFullItemUseCase.fetchAudiobook(itemId: String): Audiobook? {
   return try {
      suspendCancellableCoroutine<Item?> { continuation ->
         audiobooksApi.loadItem(
            itemId, null,
            CoroutineResponseListener(
               continuation,
               responseStrategy = notImplementedResponseResolver
            )
         )
      } as Audiobook
   } catch (e: Exception) {
      // Any Exception, including a failed cast when the item is null or not an Audiobook, is
      // logged and turns into null.
      Timber.e(e)
      null
   }
}
