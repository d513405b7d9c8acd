package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableSharedFlow
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModelMode
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.entities.ItemInterface

/**
 * Sends hide/reveal model event for hiding or revealing the given entity.
 *
 * @param viewModel View model.
 * @param item Entity to hide or reveal.
 */
private suspend fun hideRevealItem(
    viewModel: MediaItemContextualBottomSheetScreenViewModel,
    item: ItemInterface
) {
    // The mode is the opposite of the item's current state: a hidden item is offered for reveal,
    // any other for hiding.
    val revealType = if (item.isHiddenInLibrary()) SelectedHideRevealModelMode.Reveal else SelectedHideRevealModelMode.Hide

    // Only an event asking for a confirmation dialog is emitted here, for this single item.
    viewModel.events.asMutableSharedFlow().emit(
        MediaItemContextualBottomSheetScreenEvent.ShowHideRevealLibraryModelsConfirmationDialog(
            listOf(SelectedHideRevealModel.Item(item.id, revealType))
        )
    )
}

/**
 * The sheet's action for [item]; the body is above.
 */
internal suspend fun MediaItemContextualBottomSheetScreenViewModel.hideReveal(item: ItemInterface) =
    hideRevealItem(this, item)
