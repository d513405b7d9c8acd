/*
 * Previews the outlined text field holding ten digits with no label or placeholder, under the app
 * theme at each font scale.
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
fun OutlinedTextFieldFilledPreview() {
    ExtendedTheme {
        // With no label, this shows the text alone, to set against the filled label preview that
        // uses the same value.
        OutlinedTextField(
            value = TextFieldValue("1234567890"),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background)
        )
    }
}
