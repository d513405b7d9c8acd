package com.gardenex.kit.common.presentation.component.dialog.model

import androidx.compose.runtime.Composable

/**
 * Item representing view of a single option with text label in [SingleChoiceSelectionDialog] dialog.
 */
interface SingleChoiceSelectionDialogItem {
    /**
     * Composable, so it can only be called during composition, for example to resolve a string
     * resource.
     */
    @Composable
    fun getLabel(): String
}
