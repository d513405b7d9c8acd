/*
 * Stores sample composables for SingleChoiceSelectionDialog: one with plain labelled items and one
 * that draws each item through a custom item lambda with a selection indicator. All callbacks are
 * empty, so selecting or cancelling changes nothing.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

@Suppress("ktlint", "MagicNumber")
object ComposableSingletonsSingleChoiceSelectionDialogKt {
    /**
     * Given as itemContent, so each item is drawn by SingleChoiceSelectionIndicatorItem with a
     * click handler that does nothing.
     */
    val selectionDialogItemLambda: @Composable ((PreviewSelectionIndicatorDialogItem) -> Unit) =
        @Composable { item ->
            SingleChoiceSelectionIndicatorItem(item, onClick = {})
        }

    private val singleChoiceSelectionDialogPreview1 =
        @Composable {
            SingleChoiceSelectionDialog(
                title = StringDesc.ofText("Select item"),
                items = (1..10).map { PreviewSelectionDialogItem(it) },
                onItemSelected = {},
                onCancel = {},
            )
        }

    /**
     * (1..300 step 30) yields ten indices (1, 31, 61 … 271), so the labels run from "Item 1" to
     * "Item 271".
     */
    private val singleChoiceSelectionDialogPreview3 =
        @Composable {
            SingleChoiceSelectionDialog(
                title = StringDesc.ofText("Select item"),
                items = (1..300 step 30).map { PreviewSelectionIndicatorDialogItem(it) },
                itemContent = selectionDialogItemLambda,
                onItemSelected = {},
                onCancel = {},
            )
        }
}
