/*
 * Loads one full book by id as a suspending call. The when chooses a loader API by comparing class
 * objects. The coroutine suspends in suspendCancellableCoroutine until the
 * CoroutineResponseListener holding the continuation resumes it, and the item it yields is then
 * cast to Book. Any Exception along the way, including a failed cast, is logged and becomes null.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.notImplementedResponseResolver
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Item
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

// Picks the API matching the requested item type; any failure is logged and yields null
suspend inline fun LoadFullItemUseCase.fetchFullBookItem(itemId: String): Book? {
    return try {
        when {
            Book::class.java == Rbt::class.java -> suspendCancellableCoroutine<Item?> { cont ->
                rbtApi.load(itemId, null, CoroutineResponseListener(cont, notImplementedResponseResolver))
            }
            // Book::class.java is equal to itself, so this condition holds and booksApi.load
            // receives the id with null as its second argument.
            Book::class.java == Book::class.java -> suspendCancellableCoroutine<Item?> { cont ->
                booksApi.load(itemId, null, CoroutineResponseListener(cont, notImplementedResponseResolver))
            }
            Book::class.java == Magazine::class.java -> suspendCancellableCoroutine<Item?> { cont ->
                magazinesApi.load(itemId, null, CoroutineResponseListener(cont, notImplementedResponseResolver))
            }
            Book::class.java == Audiobook::class.java -> suspendCancellableCoroutine<Item?> { cont ->
                audiobooksApi.load(itemId, null, CoroutineResponseListener(cont, notImplementedResponseResolver))
            }
            else -> throw NotImplementedError()
        } as Book
    } catch (ex: Exception) {
        // A null or non-Book result makes the cast above throw, and that throw is caught here.
        Timber.e(ex)
        null
    }
}
