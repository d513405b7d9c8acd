/*
 * Fetches an item's detail for a reified type T by calling getItemDetail on the API that matches
 * T. The coroutine suspends until the callback listener built around the continuation answers. The
 * result is returned as an Audiobook, or null after logging any Exception.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.notImplementedResponseResolver

import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt

import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

suspend inline fun <reified T: Audiobook> loadAudiobook(loadFullItemUseCase: LoadFullItemUseCase, itemId: String): Audiobook?{
    return try {
        val item =
            when (T::class.java) {
                // The match is exact class equality on T, so a subclass of one of these types goes
                // to the else branch. That branch throws NotImplementedError, which is an Error
                // rather than an Exception, so the catch below does not turn it into null.
                Rbt::class.java ->
                    suspendCancellableCoroutine<Rbt> { continuation ->
                        loadFullItemUseCase.rbtApi.getItemDetail(itemId, null, CoroutineResponseListener(continuation, notImplementedResponseResolver))
                    }
                Book::class.java ->
                    suspendCancellableCoroutine<Book> { continuation ->
                        loadFullItemUseCase.booksApi.getItemDetail(itemId, null, CoroutineResponseListener(continuation, notImplementedResponseResolver))
                    }
                Magazine::class.java ->
                    suspendCancellableCoroutine<Magazine> { continuation ->
                        loadFullItemUseCase.magazinesApi.getItemDetail(itemId, null, CoroutineResponseListener(continuation, notImplementedResponseResolver))
                    }
                Audiobook::class.java ->
                    suspendCancellableCoroutine<Audiobook> { continuation ->
                        loadFullItemUseCase.audiobooksApi.getItemDetail(itemId, null, CoroutineResponseListener(continuation, notImplementedResponseResolver))
                    }
                else -> throw NotImplementedError()
            }

        item as Audiobook
    } catch (e: Exception) {
        // Any Exception is logged and the caller gets null instead of a thrown error. This covers
        // a failure reported through the listener and a failed cast above.
        Timber.e(e)
        null
    }
}
