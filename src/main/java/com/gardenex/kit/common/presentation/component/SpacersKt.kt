/*
 * Compose spacers: two take a weighted share of leftover space in a Column or Row, and the others
 * take a fixed square size from the theme's spacing.
 */
@file:JvmName("SpacersKt")

package com.gardenex.kit.common.presentation.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

@Composable
fun ColumnScope.ColumnSpacer(weight: Float = 1.0f) {
    // With fill set to true the spacer takes its whole share, so weights 1 and 2 split 300dp of
    // leftover space into 100dp and 200dp.
    Spacer(Modifier.weight(weight, true))
}

@Composable
fun RowScope.RowSpacer(weight: Float = 1.0f) {
    Spacer(Modifier.weight(weight, true))
}

@Composable
fun MediumSpacer() {
    SizedSpacer(ExtendedMaterialTheme.spacing.medium)
}

@Composable
fun SmallSpacer() {
    SizedSpacer(ExtendedMaterialTheme.spacing.small)
}

@Composable
fun SizedSpacer(size: Dp) {
    Spacer(Modifier.size(size))
}
