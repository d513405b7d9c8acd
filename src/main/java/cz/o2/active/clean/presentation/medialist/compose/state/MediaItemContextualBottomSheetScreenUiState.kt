/*
 * Holds the ordered entries of the contextual bottom sheet, which are empty by default.
 */
package cz.o2.active.clean.presentation.medialist.compose.state

data class MediaItemContextualBottomSheetScreenUiState(
        val items: List<MediaItemContextualBottomSheetItemUiState> = listOf()
)
