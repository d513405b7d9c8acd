/*
 * Previews the outlined text field in its error state with a filled value and a label, under the
 * app theme and at each font scale.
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

import com.gardenex.kit.common.R
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
@PreviewFontScale
@Preview
fun OutlinedTextFieldErrorPreview() {
    ExtendedTheme {
        // The error message is built from a string resource while the label uses literal text, so
        // this preview covers both ways of making a StringDesc.
        OutlinedTextField(
            value = TextFieldValue("1234567890"),
            label = StringDesc.ofText("Label"),
            state = TextFieldUiState.Error(message = StringDesc.ofResource(R.string.test_text)),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background)
        )
    }
}
