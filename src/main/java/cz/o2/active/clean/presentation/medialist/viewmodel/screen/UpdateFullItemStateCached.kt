/*
 * Loads a full item of a reified type T, reusing the single item held in
 * loadFullItemUseCase.currentItem when it matches, and publishes the result into the use case's
 * item state flow. updateFullItemStateCached runs findOrLoadFullItemCached on Dispatchers.IO. That
 * function either returns the cached item or calls loadFullItem and stores whatever it returns as
 * the new currentItem. loadFullItem turns the callback-style loadItem APIs into a suspend call and
 * maps any thrown Exception to null, so the state flow can be set to null.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.notImplementedResponseResolver
import com.gardenex.kit.common.extension.asMutableStateFlow

import cz.o2.active.clean.domain.usecase.item.FullItemStateFlowUseCase
import cz.o2.active.clean.domain.usecase.item.LoadFullItemUseCase
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Item
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import timber.log.Timber

suspend inline fun <reified T : Item> FullItemStateFlowUseCase.updateFullItemStateCached(itemId: String) {

    // The assignment runs after withContext returns, so the state flow is written from the
    // caller's context, not from the IO dispatcher.
    itemStateFlow.asMutableStateFlow().value = withContext(Dispatchers.IO) {

        findOrLoadFullItemCached<T>(loadFullItemUseCase, itemId)
    }
}

suspend inline fun <reified T : Item> findOrLoadFullItemCached(loadFullItemUseCase: LoadFullItemUseCase, itemId: String): T? {
    // Reuse the last loaded item while it is the requested one and still valid
    val cached = loadFullItemUseCase.currentItem
    // All four checks must hold. For example, a valid cached Book with id "42" is returned for a
    // Book request with "42", but a Magazine request with "42" or a Book request with "43" goes to
    // the network.
    if (cached != null && cached is T && itemId == cached.id && cached.isValid) {
        return cached
    }
    // This switch keeps the load on Dispatchers.IO even when the function is called directly
    // rather than through updateFullItemStateCached.
    val loaded = withContext(Dispatchers.IO) {
        loadFullItem<T>(loadFullItemUseCase, itemId)
    }
    // The cache is overwritten even when loading failed and returned null. After a failure, the
    // next call cannot reuse the old item and loads again.
    loadFullItemUseCase.currentItem = loaded
    return loaded
}

suspend inline fun <reified T : Item> loadFullItem(loadFullItemUseCase: LoadFullItemUseCase, itemId: String): T? {
    return try {
        // Pick the detail API matching the requested item type
        val item =
            when (T::class.java) {
                // Exact class equality decides the branch, so subclasses of these types fall
                // through to the else branch.
                Rbt::class.java ->
                    suspendCancellableCoroutine<Rbt> { continuation ->
                        loadFullItemUseCase.rbtApi.loadItem(itemId, null, CoroutineResponseListener(continuation, notImplementedResponseResolver))
                    }
                Book::class.java ->
                    suspendCancellableCoroutine<Book> { continuation ->
                        loadFullItemUseCase.booksApi.loadItem(itemId, null, CoroutineResponseListener(continuation, notImplementedResponseResolver))
                    }
                Magazine::class.java ->
                    suspendCancellableCoroutine<Magazine> { continuation ->
                        loadFullItemUseCase.magazinesApi.loadItem(itemId, null, CoroutineResponseListener(continuation, notImplementedResponseResolver))
                    }
                Audiobook::class.java ->
                    suspendCancellableCoroutine<Audiobook> { continuation ->
                        loadFullItemUseCase.audiobooksApi.loadItem(itemId, null, CoroutineResponseListener(continuation, notImplementedResponseResolver))
                    }
                else -> throw NotImplementedError()
            }

        // If the loaded object is not a T, the cast throws ClassCastException, which the catch
        // below turns into null.
        item as T
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
