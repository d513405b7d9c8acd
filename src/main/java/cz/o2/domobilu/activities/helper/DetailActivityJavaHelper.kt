/*
 * Gives Java callers fire-and-forget wrappers that run the favourites add and remove use cases for
 * an Item in a coroutine on the main dispatcher.
 */
package cz.o2.domobilu.activities.helper

import cz.o2.active.clean.domain.usecase.action.favorites.AddToFavoritesActionUseCase
import cz.o2.active.clean.domain.usecase.action.favorites.RemoveFromFavoritesActionUseCase
import cz.o2.active.entities.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Deprecated(message = "Use Kotlin directly when migrating code to compose")
object DetailActivityJavaHelper {

    @Deprecated(message = "Use Kotlin directly when migrating code to compose")
    @JvmStatic
    fun addToFavorites(
        addToFavoritesActionUseCase: AddToFavoritesActionUseCase,
        item: Item
    ) {
        // Each call makes a fresh scope bound to no lifecycle, so the caller gets no result or
        // completion signal and leaving the screen does not cancel the work.
        CoroutineScope(Dispatchers.Main).launch {
            addToFavoritesActionUseCase(item)
        }
    }

    @Deprecated(message = "Use Kotlin directly when migrating code to compose")
    @JvmStatic
    fun removeFromFavorites(
        removeFromFavoritesActionUseCase: RemoveFromFavoritesActionUseCase,
        item: Item
    ) {
        // Uses the same standalone Main scope as addToFavorites.
        CoroutineScope(Dispatchers.Main).launch {
            removeFromFavoritesActionUseCase(item)
        }
    }
}
