/*
 * Defines a selection dialog item whose label is built from its index; for example, index 3 gives
 * "Item 3".
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionDialogItem

class PreviewSelectionDialogItem(val index: Int) : SingleChoiceSelectionDialogItem {

    @Composable
    override fun getLabel(): String = "Item $index"
}
