/*
 * Fetches one Rbt item through rbtApi by suspending until the listener resumes the coroutine; any
 * failure is logged and becomes null rather than an exception.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.notImplementedResponseResolver
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Item
import cz.o2.active.entities.Rbt
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

suspend fun LoadFullItemUseCase.fetchRbtItem(itemId: String): Rbt? {
	return try {
		val response = suspendCancellableCoroutine<Item?> {
			rbtApi.loadItem(
					itemId,
					null,
					CoroutineResponseListener(it, notImplementedResponseResolver)
			)
		}
		// A null response or any item that is not an Rbt fails this cast, so the catch below
		// returns null.
		response as Rbt
	} catch (e: Exception) {
		Timber.e(e)
		null
	}
}
