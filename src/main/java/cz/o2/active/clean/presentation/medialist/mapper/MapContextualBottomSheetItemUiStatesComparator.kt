/*
 * Orders contextual bottom sheet item states by the declaration order of their action type enum,
 * so items sort by action type.
 */
package cz.o2.active.clean.presentation.medialist.mapper

import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState

class MapContextualBottomSheetItemUiStatesComparator :
    Comparator<MediaItemContextualBottomSheetItemUiState> {
    override fun compare(a: MediaItemContextualBottomSheetItemUiState, b: MediaItemContextualBottomSheetItemUiState): Int =
        a.actionType.ordinal.compareTo(b.actionType.ordinal)
}
