/*
 * Previews the outlined text field with an empty value and a placeholder but no label, under the
 * app theme at each font scale.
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
fun OutlinedTextFieldPlaceholderPreview() {
    ExtendedTheme {
        // The value is empty, as in the empty label preview, so the two differ only in passing a
        // placeholder instead of a label.
        OutlinedTextField(
            value = TextFieldValue(),
            placeholder = StringDesc.ofText("Placeholder"),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background)
        )
    }
}
