/*
 * Composable sample that draws HelpFeedbackButton with an empty click handler, so it can be shown
 * without wiring any action.
 */
package cz.o2.active.clean.presentation.help.compose.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

@Composable
private fun HelpFeedbackButtonPreview() {
    HelpFeedbackButton(
        onClick = {},
        modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape,
        )
    )
}
