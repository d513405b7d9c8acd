/*
 * One feedback text field's typed value plus its input state, defaulting to empty text and
 * Default.
 */
package cz.o2.active.clean.presentation.feedback.compose.state

import com.gardenex.kit.common.presentation.component.text.input.TextFieldUiState

data class FeedbackTextFieldUiState(
    val inputValue: String = "",
    val inputUiState: TextFieldUiState = TextFieldUiState.Default,
) {
    /**
     * Returns a new state that keeps the typed text and sets inputUiState to the given error.
     */
    fun withError(error: TextFieldUiState.Error): FeedbackTextFieldUiState {
        return FeedbackTextFieldUiState(inputValue = inputValue, inputUiState = error)
    }
}
