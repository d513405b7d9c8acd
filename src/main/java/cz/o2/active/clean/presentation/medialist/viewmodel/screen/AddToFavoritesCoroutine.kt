/*
 * Runs the sheet's add-to-favorites action as one suspending sequence. The extension function
 * below creates a fresh instance for each call, holding the view model and the item, and invokes
 * it at once.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.common.extension.asMutableStateFlow
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.clean.presentation.medialist.model.MediaItemFavoritesState
import cz.o2.active.entities.ItemInterface

private class AddToFavoritesCoroutine(
    private val viewModel: MediaItemContextualBottomSheetScreenViewModel,
    private val item: ItemInterface
) {

    suspend operator fun invoke() {
        // The state is set before the use case is awaited, so collectors of favoritesState see
        // AddingToFavorites while the call is suspended.
        viewModel.favoritesState.asMutableStateFlow().value = MediaItemFavoritesState.AddingToFavorites

        viewModel.addToFavoritesActionUseCase(item)

        // Dismiss is emitted only after the use case returns. If the use case throws, the
        // exception propagates and no Dismiss event is sent.
        viewModel.events
            .asMutableSharedFlow()
            .emit(MediaItemContextualBottomSheetScreenEvent.Dismiss)
    }
}

/**
 * The sheet's action for [item]; the body is above.
 */
internal suspend fun MediaItemContextualBottomSheetScreenViewModel.addToFavorites(item: ItemInterface) =
    AddToFavoritesCoroutine(this, item)()
