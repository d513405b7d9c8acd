/*
 * Keeps one composable lambda that shows InfoAlertDialog with literal text and an empty second
 * callback, so invoking that callback has no effect.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

@Suppress("ktlint")
object ComposableSingletonsInfoAlertDialogKt {
    private val infoAlertDialogPreview1 =
        @Composable {
            InfoAlertDialog(StringDesc.ofText("Info text"), {})
        }
}
