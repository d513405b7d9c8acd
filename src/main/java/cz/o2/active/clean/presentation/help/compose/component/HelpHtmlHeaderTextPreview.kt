/*
 * Composable sample that draws HtmlHeaderText from a HelpItemUiState.HtmlText state holding a
 * fixed HTML snippet, on the theme background color.
 */
package cz.o2.active.clean.presentation.help.compose.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.component.resource.string.HtmlStringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState

@Composable
private fun HelpHtmlHeaderTextPreview() {
    HtmlHeaderText(
        state = HelpItemUiState.HtmlText(
            text = HtmlStringDesc("<h2>HTML header text</h2>"),
        ),
        modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape,
        )
    )
}
