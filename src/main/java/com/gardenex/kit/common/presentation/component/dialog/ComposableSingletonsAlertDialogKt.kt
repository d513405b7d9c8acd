/*
 * Holds composable lambdas that build parts of an alert dialog (button rows, a default title from
 * resources, outlined text fields) and combines them into sample dialogs through
 * AlertDialogContent and AlertDialog. Each public lambda is created once as an object field, so
 * every sample that uses it passes the same instance into its text, title or buttons slot. The
 * text fields show an empty value and ignore edits, because onValueChange does nothing.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.material.OutlinedTextField
import com.gardenex.kit.common.R
import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

@Suppress("ktlint")
object ComposableSingletonsAlertDialogKt {
    val defaultAlertDialogLambda: @Composable () -> Unit =
        @Composable {
            AlertDialogButtons()
        }
    val alertDialogTitleLambda: @Composable () -> Unit =
        @Composable {
            AlertDialogText(text = StringDesc.ofResource(R.string.alert_dialog_default_title))
        }
    val alertDialogTextFieldLambda: @Composable () -> Unit =
        @Composable {
            OutlinedTextField(value = "", onValueChange = {})
        }
    val alertDialogButtonLambda: @Composable () -> Unit =
        @Composable {
            AlertDialogButtons()
        }
    val alertDialogTextFieldSecondLambda: @Composable () -> Unit =
        @Composable {
            OutlinedTextField(value = "", onValueChange = {})
        }
    val alertDialogStringLambda: @Composable () -> Unit =
        @Composable {
            // Only the positive button label is set, from the confirm string resource; the other
            // AlertDialogButtons parameters keep their defaults.
            AlertDialogButtons(positiveText = StringDesc.ofResource(R.string.alert_dialog_confirm_btn))
        }

    /**
     * Pairs the empty text field with the confirm-labelled button row, leaving the title at the
     * AlertDialogContent default.
     */
    private val alertDialogPreview2 =
        @Composable {
            AlertDialogContent(
                text = alertDialogTextFieldSecondLambda,
                buttons = alertDialogStringLambda,
            )
        }

    private val alertDialogPreview4 =
        @Composable {
            AlertDialogContent(title = alertDialogTitleLambda)
        }

    /**
     * Passes literal text through StringDesc.ofText, so no string resources are looked up.
     */
    private val alertDialogPreview5 =
        @Composable {
            AlertDialog(title = StringDesc.ofText("Ups"), text = StringDesc.ofText("Something went wrong :/"))
        }

    private val alertDialogPreview8 =
        @Composable {
            AlertDialogContent(
                text = alertDialogTextFieldLambda,
                buttons = alertDialogButtonLambda,
            )
        }
}
