package com.gardenex.kit.common.presentation.component.button

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Sample [textButton] drawn on the theme background.
 */
internal val textButtonSampleContent: @Composable () -> Unit = {
    textButton(
        text = StringDesc.ofText("TextButton text"),
        modifier = Modifier
            .background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape
            ),
        onClick = {}
    )
}
