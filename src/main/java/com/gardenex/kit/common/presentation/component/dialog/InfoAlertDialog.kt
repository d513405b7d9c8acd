/*
 * Shows a message dialog with one confirm button, whose text comes from a string resource. If no
 * onDismissRequest is given, dismissing the dialog calls onConfirm, so both paths run the same
 * action.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.R
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

@Composable
fun InfoAlertDialog(
    desc: StringDesc,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = onConfirm,
) {
    AlertDialogContent(
        modifier = modifier,
        text = { AlertDialogMessage(desc) },
        buttons = {
            AlertDialogButtons(
                onPositiveClick = onConfirm,
                positiveText = StringDesc.ofResource(R.string.alert_dialog_confirm_btn),
                negativeText = null
            )
        },
        onDismissRequest = onDismissRequest,
    )
}
