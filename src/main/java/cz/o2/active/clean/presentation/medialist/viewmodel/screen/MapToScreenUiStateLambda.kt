package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.clean.presentation.medialist.model.MediaItemFavoritesState
import cz.o2.active.entities.ItemInterface

/**
 * Maps the favorites state, download state and item to the screen UI state,
 * falling back to the view model's item when no item is given.
 */
private class MapToScreenUiStateLambda(
    private val viewModel: MediaItemContextualBottomSheetScreenViewModel
) {
    /**
     * Blacklisted actions always come from the view model; the caller can only override the item,
     * and a null item means the view model's own item.
     */
    suspend operator fun invoke(
        favoritesState: MediaItemFavoritesState,
        downloadState: MediaItemDownloadState,
        item: ItemInterface?
    ) = viewModel.mapToScreenUiState(
        item = item ?: viewModel.item,
        downloadState = downloadState,
        favoritesState = favoritesState,
        blacklistedActions = viewModel.blacklistedActions
    )
}
