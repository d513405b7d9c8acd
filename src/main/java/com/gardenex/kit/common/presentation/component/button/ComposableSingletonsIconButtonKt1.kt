package com.gardenex.kit.common.presentation.component.button

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.kit.common.R
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Sample [iconButton] drawn on the theme background.
 */
internal val iconButtonSampleContent: @Composable () -> Unit = {
    iconButton(
        icon = ImageDesc.fromResource(resId = R.drawable.ic_add_24),
        modifier = Modifier
            .background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape
            ),
        onClick = {}
    )
}
