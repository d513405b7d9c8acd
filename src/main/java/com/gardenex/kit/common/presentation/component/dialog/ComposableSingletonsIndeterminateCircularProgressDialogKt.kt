/*
 * Wraps a parameterless IndeterminateCircularProgressDialog call in a composable lambda kept as a
 * private field.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable

@Suppress("ktlint")
object ComposableSingletonsIndeterminateCircularProgressDialogKt {
    private val indeterminateCircularProgressDialogPreview1 =
        @Composable {
            IndeterminateCircularProgressDialog()
        }
}
