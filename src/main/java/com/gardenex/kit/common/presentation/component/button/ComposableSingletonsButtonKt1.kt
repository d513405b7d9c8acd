package com.gardenex.kit.common.presentation.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Sample [Button] drawn on the theme background.
 */
internal val buttonSampleContent: @Composable () -> Unit = {
    Button(
        description = StringDesc.ofText("Button text"),
        modifier = Modifier
            .background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape
            )
            .padding(all = 16.dp),
        onClick = {}
    )
}
