package com.gardenex.kit.common.presentation.component.dialog.model

/**
 * Item representing view of a single option with text label and radio button
 * in [SingleChoiceSelectionDialog] dialog.
 */
interface SingleChoiceSelectionIndicatorDialogItem : SingleChoiceSelectionDialogItem {
    /**
     * Tells the dialog whether to show this option's radio button as checked.
     */
    val selected: Boolean
}
