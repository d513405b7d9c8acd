/*
 * Turns one-off events from the list screen's shared flow into side effects inside a composable:
 * it either starts an activity with the event's intent or adds the contextual bottom sheet
 * fragment for the event's item. The composition's local context is used both to launch activities
 * and to find a fragment manager.
 */
package cz.o2.active.clean.presentation.medialist.compose.collector

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import com.gardenex.kit.common.extension.getFragmentManager
import com.gardenex.kit.common.presentation.component.effect.SingleEventEffect
import cz.o2.active.clean.presentation.medialist.compose.event.MediaItemListScreenEvent
import cz.o2.active.clean.presentation.medialist.fragment.MediaItemContextualBottomSheetFragment
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun MediaItemListScreenEventCollector(eventFlow: SharedFlow<MediaItemListScreenEvent>) {
    val context = LocalContext.current
    SingleEventEffect(sideEffectFlow = eventFlow) { event ->
        when (event) {
            is MediaItemListScreenEvent.StartActivity -> context.startActivity(event.intent)
            is MediaItemListScreenEvent.ShowContextualBottomSheetFragment -> {
                // If no fragment manager can be found for this context, the event is dropped and
                // no sheet appears.
                context.getFragmentManager()?.apply {
                    // The sheet is added under the tag that the bottom sheet's own event collector
                    // later looks up to dismiss it, so the two tags must stay the same.
                    beginTransaction()
                            .add(MediaItemContextualBottomSheetFragment().apply {
                                arguments = bundleOf(
                                        "ITEM_ARGUMENTS_KEY" to event.item,
                                        "BLACKLISTED_ACTIONS_ARGUMENTS_KEY" to event.blacklistedActions,
                                )
                            }, "MediaItemContextualBottomSheetFragment")
                            .commit()
                }
            }
        }
    }
}
