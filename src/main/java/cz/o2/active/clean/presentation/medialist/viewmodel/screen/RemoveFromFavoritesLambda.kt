/*
 * Removes one media item from favourites for the contextual bottom sheet. It first marks the view
 * model's favourites state as removing, then looks up the full item by id on the IO dispatcher for
 * the supported item types. It passes that item to the view model's removal use case and finally
 * emits a dismiss event on the view model's event flow. The dismiss event is emitted even when the
 * lookup returns null.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.common.extension.asMutableStateFlow
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.clean.presentation.medialist.model.MediaItemFavoritesState
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoveFromFavoritesLambda(
    private val model: MediaItemContextualBottomSheetScreenViewModel,
    private val item: ItemInterface
) {

    suspend operator fun invoke() {
        // The state is set before the lookup starts, so observers see the removal in progress
        // while the IO work runs.
        model.favoritesState.asMutableStateFlow().value = MediaItemFavoritesState.RemovingFromFavorites

        // Each branch passes the item's own concrete type as the type argument, so the lookup
        // result is typed to match the item. Each branch also runs on Dispatchers.IO, keeping the
        // lookup off the caller's thread.
        val loadedFullItem =
            when (item) {
                is Book -> {
                    withContext(Dispatchers.IO) {
                        findOrLoadFullItemCached<Book>(model.loadFullItemUseCase, item.id)
                    }
                }

                is Magazine -> {
                    withContext(Dispatchers.IO) {
                        findOrLoadFullItemCached<Magazine>(model.loadFullItemUseCase, item.id)
                    }
                }

                is Rbt -> {
                    withContext(Dispatchers.IO) {
                        findOrLoadFullItemCached<Rbt>(model.loadFullItemUseCase, item.id)
                    }
                }

                is Audiobook -> {
                    withContext(Dispatchers.IO) {
                        findOrLoadFullItemCached<Audiobook>(model.loadFullItemUseCase, item.id)
                    }
                }

                else -> {
                    TODO()
                }
            }
        // A null lookup result skips the use case without reporting anything.
        loadedFullItem?.let {
            model.removeFromFavoritesActionUseCase(loadedFullItem)
        }
        // This runs after the use case returns, whether or not an item was found.
        model.events.asMutableSharedFlow().emit(MediaItemContextualBottomSheetScreenEvent.Dismiss)
    }
}

/**
 * The sheet's action for [item]; the body is above.
 */
internal suspend fun MediaItemContextualBottomSheetScreenViewModel.removeFromFavorites(item: ItemInterface) =
    RemoveFromFavoritesLambda(this, item)()
