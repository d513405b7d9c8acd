/*
 * Previews the outlined text field with no text, label or placeholder, under the app theme and at
 * each font scale, the barest case among these previews.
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

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
@PreviewFontScale
@Preview
fun OutlinedTextFieldEmptyPreview() {
    ExtendedTheme {
        // TextFieldValue() holds empty text with the cursor at the start, and state is left at its
        // default.
        OutlinedTextField(
            value = TextFieldValue(),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background)
        )
    }
}
