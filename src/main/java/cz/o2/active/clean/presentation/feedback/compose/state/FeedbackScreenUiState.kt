/*
 * Immutable snapshot of the whole feedback screen: the optional sending status, which field has
 * focus, and one text field state for each of the four form fields.
 */
package cz.o2.active.clean.presentation.feedback.compose.state

import cz.o2.active.clean.presentation.feedback.compose.model.FeedbackFieldType

data class FeedbackScreenUiState(
    val sendingState: FeedbackSendingUiState? = null,
    val focusedFieldType: FeedbackFieldType? = null,
    val nameFieldUiState: FeedbackTextFieldUiState = FeedbackTextFieldUiState(),
    val emailFieldUiState: FeedbackTextFieldUiState = FeedbackTextFieldUiState(),
    val messageFieldUiState: FeedbackTextFieldUiState = FeedbackTextFieldUiState(),
    val mobileNumberFieldUiState: FeedbackTextFieldUiState = FeedbackTextFieldUiState(),
)
