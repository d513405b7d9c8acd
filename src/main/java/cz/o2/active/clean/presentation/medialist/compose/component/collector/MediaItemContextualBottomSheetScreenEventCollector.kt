/*
 * Handles one-off events from the contextual bottom sheet by carrying out the chosen action and
 * then closing the sheet. Each branch gets a fragment manager from the composition's context,
 * opens an activity, dialog or purchase flow, and then calls deactivate. Deactivate finds the
 * sheet by its tag and dismisses it. The Dismiss event only closes the sheet.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.collector

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import com.gardenex.kit.common.extension.getFragmentManager
import com.gardenex.kit.common.presentation.component.effect.SingleEventEffect
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemContextualBottomSheetScreenEvent
import cz.o2.active.clean.presentation.medialist.fragment.MediaItemContextualBottomSheetFragment
import cz.o2.active.entities.Item
import cz.o2.active.fragments.dialogs.BuyAsGiftDialogFragment
import cz.o2.active.fragments.dialogs.DialogUtils
import cz.o2.active.fragments.dialogs.hidden.HideRevealLibraryModelsConfirmationDialogFragment
import cz.o2.active.fragments.purchase.PurchaseManagerFragment
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun MediaItemContextualBottomSheetScreenEventCollector(
        eventFlow: SharedFlow<MediaItemContextualBottomSheetScreenEvent>
) {
    val context = LocalContext.current
    SingleEventEffect(eventFlow) { event ->
        when (event) {
            MediaItemContextualBottomSheetScreenEvent.Dismiss -> context.getFragmentManager().deactivate()
            is MediaItemContextualBottomSheetScreenEvent.StartActivity -> {
                context.startActivity(event.intent)
                // Deactivate accepts a null manager, so this branch still starts the activity when
                // no fragment manager exists and then does nothing more.
                context.getFragmentManager().deactivate()
            }
            is MediaItemContextualBottomSheetScreenEvent.ShowBuyAsGiftDialog -> {
                context.getFragmentManager()?.apply {
                    val fragment = BuyAsGiftDialogFragment
                            .newInstance(event.item as Item, null)
                    beginTransaction()
                            .add(fragment, "buy_as_gift")
                            .commit()
                    // The sheet is dismissed only after the gift dialog transaction is committed.
                    // In these manager-scoped branches, a missing manager skips both the new
                    // dialog and the dismissal.
                    deactivate()
                }
            }
            MediaItemContextualBottomSheetScreenEvent.ShowAllPaymentsBlockedDialog -> {
                context.getFragmentManager()?.apply {
                    DialogUtils.showBlockingMessage(context, this)
                    deactivate()
                }
            }
            is  MediaItemContextualBottomSheetScreenEvent.AddPurchaseManagerFragment -> {
                context.getFragmentManager()?.apply {
                    PurchaseManagerFragment.show(
                            event.purchaseOption, this, null)
                    deactivate()
                }
            }
            is MediaItemContextualBottomSheetScreenEvent.ShowHideRevealLibraryModelsConfirmationDialog -> {
                context.getFragmentManager()?.apply {
                    HideRevealLibraryModelsConfirmationDialogFragment.show(
                            event.models,
                            this)
                    deactivate()
                }
            }
        }
    }
}

// Dismisses the contextual bottom sheet if it is currently shown.
private fun FragmentManager?.deactivate() {
    // The receiver is nullable so callers can chain this on a manager that may be missing. A null
    // manager, a missing tag, or a tag bound to another fragment type leaves everything unchanged.
    if (this != null) {
        val fragment =
                findFragmentByTag("MediaItemContextualBottomSheetFragment")
        if (fragment is MediaItemContextualBottomSheetFragment) {
            // Allowing state loss lets the dismissal go through even after the host's state has
            // been saved, where a plain dismiss would throw.
            fragment.dismissAllowingStateLoss()
        }
    }
}
