/*
 * Closed set of feedback form fields, each a singleton with a fixed label.
 */
package cz.o2.active.clean.presentation.feedback.compose.model

/**
 * Also serves as the focused-field marker in FeedbackScreenUiState.
 */
sealed class FeedbackFieldType(val label: String) {

    data object Name : FeedbackFieldType(label = "Name")

    data object Email : FeedbackFieldType(label = "Email")

    data object MobileNumber : FeedbackFieldType(label = "MobileNumber")

    data object Message : FeedbackFieldType(label = "Message")

}
