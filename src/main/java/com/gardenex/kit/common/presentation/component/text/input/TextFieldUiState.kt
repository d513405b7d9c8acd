package com.gardenex.kit.common.presentation.component.text.input

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

/**
 * State that drives how [OutlinedTextField] looks: Error shows its message under the field.
 */
sealed interface TextFieldUiState {
    data object Default : TextFieldUiState
    data object Disabled : TextFieldUiState
    data object Loading : TextFieldUiState
    data class Error(val message: StringDesc) : TextFieldUiState
}
