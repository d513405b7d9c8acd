/*
 * Renders one FAQ entry of the help screen for the IDE preview, inside ExtendedTheme on the theme
 * background colour.
 */
package cz.o2.active.clean.presentation.help.compose.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState
import cz.o2.active.R

@Preview
@Composable
private fun HelpFaqItemPreview() {
    // Both isExpanded and onClick are fixed, so tapping the entry in the preview never collapses
    // it; index 0 places it first.
    ExtendedTheme {
        // Uses the same string resource for question and answer, shown expanded.
        FaqItem(
            state = HelpItemUiState.Item.Faq(
                question = StringDesc.ofResource(
    R.string.she_banner_title),
                answer = StringDesc.ofResource(
    R.string.she_banner_title),
                index = 0,
                isExpanded = true
            ),
            onClick = {},
            modifier = Modifier
                .background(ExtendedMaterialTheme.colors.background, RectangleShape)
        )
    }
}
