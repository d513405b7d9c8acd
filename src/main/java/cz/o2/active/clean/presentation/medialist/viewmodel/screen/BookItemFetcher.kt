/*
 * Fetches one book through booksApi by suspending until the listener resumes the coroutine; any
 * failure is logged and becomes null rather than an exception.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.notImplementedResponseResolver
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Book
import cz.o2.active.entities.Item
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

suspend fun LoadFullItemUseCase.fetchBookItem(itemId: String): Book? {
	return try {
		val response = suspendCancellableCoroutine<Item?> {
			booksApi.loadItem(
					itemId,
					null,
					CoroutineResponseListener(it, notImplementedResponseResolver)
			)
		}
		// A null response or any item that is not a Book fails this cast, so the catch below
		// returns null.
		response as Book
	} catch (e: Exception) {
		Timber.e(e)
		null
	}
}
