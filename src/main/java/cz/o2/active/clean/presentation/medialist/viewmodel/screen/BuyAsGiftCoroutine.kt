/*
 * Handles the sheet's buy-as-gift action. It checks the user's payment blocking type and then
 * either emits the payments-blocked dialog event, or tracks the action and emits the gift dialog
 * event for the item. The extension below creates a new instance for each call.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.common.extension.asMutableSharedFlow
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.entities.ItemInterface


private class BuyAsGiftCoroutine(
    private val viewModel: MediaItemContextualBottomSheetScreenViewModel,
    private val item: ItemInterface
) {
    suspend operator fun invoke() {

        // Only HARD blocking stops the flow here. Any other blocking type goes on to tracking and
        // the gift dialog.
        if (viewModel.userRepository.getPaymentBlockingType() == UserPaymentBlockingType.HARD) {
            viewModel.events
                .asMutableSharedFlow()
                .emit(MediaItemContextualBottomSheetScreenEvent.ShowAllPaymentsBlockedDialog)
            // The early return skips tracking, so a blocked attempt is never recorded as a gift
            // action.
            return
        }

        // Tracking runs before the dialog event is emitted and is always passed two nulls here.
        viewModel.buyAsGiftActionTrackingUseCase.trackBuyAsGiftAction(item, null, null)

        viewModel.events
            .asMutableSharedFlow()
            .emit(MediaItemContextualBottomSheetScreenEvent.ShowBuyAsGiftDialog(item))
    }
}

/**
 * The sheet's action for [item]; the body is above.
 */
internal suspend fun MediaItemContextualBottomSheetScreenViewModel.buyAsGift(item: ItemInterface) =
    BuyAsGiftCoroutine(this, item)()
