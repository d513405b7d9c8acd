/*
 * Preview that renders the selector in the SelectedHide state on a rectangle of the theme
 * background colour; it differs from the NotSelected preview only in the state.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.selector

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemHidingSelectionUiState

@Composable
@Preview
private fun SelectedHidePreview() {
    ExtendedTheme {
        // At first composition AnimatedContent has no earlier state to leave, so this preview
        // shows the SelectedHide content without a fade.
        MediaItemSelector(
            state = MediaItemHidingSelectionUiState.SelectedHide,
            modifier = Modifier
                .background(
                    shape = RectangleShape,
                    color = ExtendedMaterialTheme.colors.background
                )
        )
    }
}
