/*
 * Previews the outlined text field with a label but an empty value, under the app theme, at each
 * preview font scale. Set against the filled label preview, it shows how the label is placed with
 * and without text.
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
fun OutlinedTextFieldEmptyLabelPreview() {
    ExtendedTheme {
        // State is left at its default, so only the missing text differs.
        OutlinedTextField(
            value = TextFieldValue(),
            label = StringDesc.ofText("Label"),
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background)
        )
    }
}
