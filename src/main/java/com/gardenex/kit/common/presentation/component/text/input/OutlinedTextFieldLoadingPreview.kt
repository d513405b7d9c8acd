/*
 * Previews the outlined text field in its loading state, with the same value and label as the
 * filled label preview, under the app theme at each font scale.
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

@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
@PreviewFontScale
@Preview
fun OutlinedTextFieldLoadingPreview() {
    ExtendedTheme {
        // TextFieldUiState.Loading is used as an object, while Error is built with a message, so
        // this state carries no extra data.
        OutlinedTextField(
            value = TextFieldValue("1234567890"),
            label = StringDesc.ofText("Label"),
            state = TextFieldUiState.Loading,
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background)
        )
    }
}
