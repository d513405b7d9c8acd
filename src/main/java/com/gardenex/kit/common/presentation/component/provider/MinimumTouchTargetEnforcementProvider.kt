package com.gardenex.kit.common.presentation.component.provider

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Composable that provides changing of [LocalMinimumInteractiveComponentEnforcement].
 *
 * @param enforce not read; enforcement is always provided as disabled.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MinimumTouchTargetEnforcementProvider(enforce: Boolean, content: @Composable () -> Unit) {
    // Material components inside content are not padded out to the minimum touch target size,
    // whatever value the caller passes.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false, content)
}
