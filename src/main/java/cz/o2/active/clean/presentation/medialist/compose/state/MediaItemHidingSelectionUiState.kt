/*
 * Describes the selection mark shown on a media item while choosing what to hide or reveal, and
 * ties each state to its icon.
 */
package cz.o2.active.clean.presentation.medialist.compose.state

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import cz.o2.active.R

sealed class MediaItemHidingSelectionUiState(val icon: ImageDesc?) {
    data object NotSelected : MediaItemHidingSelectionUiState(ImageDesc.fromResource(R.drawable.ic_hiding_selection_not_selected))

    data object SelectedHide : MediaItemHidingSelectionUiState(ImageDesc.fromResource(R.drawable.ic_hiding_selection_selected_hide))

    data object SelectedReveal : MediaItemHidingSelectionUiState(ImageDesc.fromResource(R.drawable.ic_hiding_selection_selected_reveal))

    /**
     * This is the only state with a null icon, so callers must handle a missing icon.
     */
    data object NotHideable : MediaItemHidingSelectionUiState(null)
}
