/*
 * Wraps Material's indeterminate circular indicator so callers get the theme's primary colour
 * without passing it; only the modifier can be changed.
 */
package com.gardenex.kit.common.presentation.component.progress

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Spinning progress indicator in the theme's primary colour.
 */
@Composable
fun IndeterminateCircularProgressIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = ExtendedMaterialTheme.colors.primary,
    )
}
