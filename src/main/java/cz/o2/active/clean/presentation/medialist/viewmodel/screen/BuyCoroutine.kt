/*
 * Handles the sheet's buy action. It asks the purchase-option use case for an option for the item
 * and branches on the result. A valid option is tracked and then sent to the UI in an event that
 * adds the purchase manager fragment. A blocked result shows the payments-blocked dialog, and a
 * not-valid result only logs a warning. The extension below creates one instance per call.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableSharedFlow
import cz.o2.active.clean.domain.usecase.action.model.PurchaseOptionResult
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.entities.ItemInterface

import timber.log.Timber

private class BuyCoroutine(
    private val viewModel: MediaItemContextualBottomSheetScreenViewModel,
    private val item: ItemInterface
) {
    suspend operator fun invoke() {
        // Binding the result with val lets the Valid branch read purchaseOption.purchaseOption
        // through a smart cast. The three trailing arguments are null on every call from this
        // file.
        when (val purchaseOption = viewModel.getPurchaseOptionActionUseCase.getPurchaseOption(item, null, null, null)) {
            is PurchaseOptionResult.Valid -> {
                // The purchase is tracked with the same option that the fragment event receives,
                // before the emit suspends.
                viewModel.purchaseActionTrackingUseCase.trackPurchase(item, purchaseOption.purchaseOption)

                viewModel.events
                    .asMutableSharedFlow()
                    .emit(
                        MediaItemContextualBottomSheetScreenEvent.AddPurchaseManagerFragment(
                            purchaseOption = purchaseOption.purchaseOption
                        )
                    )
            }

            // NotValid emits no event at all, so the sheet is neither dismissed nor shown a
            // dialog.
            PurchaseOptionResult.NotValid -> Timber.w("PurchaseOptionResult is NotValid")

            PurchaseOptionResult.AllPaymentsBlocked -> {
                viewModel.events
                    .asMutableSharedFlow()
                    .emit(MediaItemContextualBottomSheetScreenEvent.ShowAllPaymentsBlockedDialog)
            }
        }
    }
}

/**
 * The sheet's action for [item]; the body is above.
 */
internal suspend fun MediaItemContextualBottomSheetScreenViewModel.buy(item: ItemInterface) =
    BuyCoroutine(this, item)()
