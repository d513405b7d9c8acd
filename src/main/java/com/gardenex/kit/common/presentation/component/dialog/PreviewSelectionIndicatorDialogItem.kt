/*
 * Defines a selection-indicator dialog item labelled from its index, such as "Item 7" for index 7.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionIndicatorDialogItem

class PreviewSelectionIndicatorDialogItem(val index: Int) : SingleChoiceSelectionIndicatorDialogItem {

    @Composable
    override fun getLabel(): String = "Item $index"

    /**
     * Fixed at true, so every instance is drawn as selected whatever its index.
     */
    override val selected: Boolean = true
}
