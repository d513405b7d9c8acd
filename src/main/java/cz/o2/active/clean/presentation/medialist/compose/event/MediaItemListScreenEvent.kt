/*
 * Events the media list screen sends to its host: launch an intent, or open the contextual bottom
 * sheet for an item.
 */
package cz.o2.active.clean.presentation.medialist.compose.event

import android.content.Intent
import cz.o2.active.clean.presentation.medialist.model.MediaItemContextualBottomSheetActionType
import cz.o2.active.entities.ItemInterface

sealed interface MediaItemListScreenEvent {

    data class StartActivity(val intent: Intent) : MediaItemListScreenEvent

    /**
     * Equality compares item and the set, and the order of the actions in the set does not matter.
     */
    data class ShowContextualBottomSheetFragment(
        val item: ItemInterface,
        val blacklistedActions: Set<MediaItemContextualBottomSheetActionType>
    ) : MediaItemListScreenEvent
}
