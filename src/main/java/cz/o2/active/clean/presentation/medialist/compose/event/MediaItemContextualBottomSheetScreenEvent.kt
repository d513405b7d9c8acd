/*
 * One-off events the contextual bottom sheet sends to its host: dismissing, launching an intent,
 * showing the payments-blocked, gift or hide-reveal confirmation dialogs, or adding a purchase
 * manager fragment for an option.
 */
package cz.o2.active.clean.presentation.medialist.compose.event

import android.content.Intent
import cz.o2.active.clean.domain.repository.library.batch.model.SelectedHideRevealModel
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.PurchaseOption

/**
 * Sealed, so an exhaustive when over it must cover all six subtypes.
 */
sealed interface MediaItemContextualBottomSheetScreenEvent {

    data object Dismiss : MediaItemContextualBottomSheetScreenEvent

    data class StartActivity(val intent: Intent) : MediaItemContextualBottomSheetScreenEvent

    data object ShowAllPaymentsBlockedDialog : MediaItemContextualBottomSheetScreenEvent

    data class ShowBuyAsGiftDialog(val item: ItemInterface) : MediaItemContextualBottomSheetScreenEvent

    data class AddPurchaseManagerFragment(val purchaseOption: PurchaseOption) :
        MediaItemContextualBottomSheetScreenEvent

    data class ShowHideRevealLibraryModelsConfirmationDialog(
        val models: List<SelectedHideRevealModel>
    ) : MediaItemContextualBottomSheetScreenEvent
}
