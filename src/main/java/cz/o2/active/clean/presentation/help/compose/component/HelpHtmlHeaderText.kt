/*
 * Renders the HTML of an HtmlText help item as full-width text in the theme hyperlink color. It
 * has medium padding on the start, end and top, and a smaller gap below.
 */
package cz.o2.active.clean.presentation.help.compose.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.gardenex.kit.common.presentation.component.text.HtmlText
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState

@Composable
fun HtmlHeaderText(
    state: HelpItemUiState.HtmlText,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its settings apply before the full-width fill and
    // padding added here. The hyperlink color goes to HtmlText as its color argument.
    HtmlText(
        text = state.text,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = ExtendedMaterialTheme.spacing.medium,
                end = ExtendedMaterialTheme.spacing.medium,
                top = ExtendedMaterialTheme.spacing.medium,
                bottom = ExtendedMaterialTheme.spacing.small,
            ),
        color = ExtendedMaterialTheme.colors.hyperlink,
    )
}
