/*
 * Shows an indeterminate circular progress indicator centered in a box that fills all the space it
 * is given.
 */
package com.gardenex.kit.common.presentation.component.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Composable that displays a full-screen [IndeterminateCircularProgressIndicator].
 *
 * @param modifier composition modifier.
 */
@Composable
fun IndeterminateCircularProgressScreen(modifier: Modifier = Modifier) {
    // The caller's modifier comes before fillMaxSize, so any padding or size limit passed in still
    // bounds the box, which then fills what remains.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        IndeterminateCircularProgressIndicator()
    }
}
