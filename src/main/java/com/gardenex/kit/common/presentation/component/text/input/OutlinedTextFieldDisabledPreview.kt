/*
 * Renders the outlined text field in its disabled state inside the app theme for the preview pane,
 * once for each font scale from the font-scale multipreview and once more from the plain preview.
 */
package com.gardenex.kit.common.presentation.component.text.input

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

/**
 * Disabled state with the same value and label as the filled label preview, so the two previews
 * differ only in state.
 */
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
@PreviewFontScale
@Preview
fun OutlinedTextFieldDisabledPreview() {
    ExtendedTheme {
        // Passes a non-empty value and a label so the disabled look is shown over real text and a
        // label, not just an empty outline.
        OutlinedTextField(
            value = TextFieldValue("1234567890"),
            label = StringDesc.ofText("Label"),
            state = TextFieldUiState.Disabled,
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background)
        )
    }
}
