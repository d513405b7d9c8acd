package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionIndicatorDialogItem

class PreviewSelectionIndicatorDialogItem(val index: Int) : SingleChoiceSelectionIndicatorDialogItem {

    override val label: String
        @Composable
        get() = "Item $index"

    /**
     * Always true, so every item of this type renders as selected at once.
     */
    override fun isSelected(): Boolean {
        return true
    }
}
