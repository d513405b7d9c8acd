/*
 * Lists the user interactions the feedback screen reports to its view model: text edits and focus
 * changes of the form fields, dialog confirmations and the send button.
 */
package cz.o2.active.clean.presentation.feedback.compose.action

sealed interface FeedbackScreenAction {
    data class InputMessageFocusChanged(val isFocused: Boolean) : FeedbackScreenAction

    data class InputNameChanged(val name: String) : FeedbackScreenAction
    data class InputMobileNumberChanged(val mobileNumber: String) : FeedbackScreenAction
    data class InputEmailChanged(val email: String) : FeedbackScreenAction
    data class InputMessageChanged(val message: String) : FeedbackScreenAction

    data class InputMobileNumberFocusChanged(val isFocused: Boolean) : FeedbackScreenAction
    data class InputEmailFocusChanged(val isFocused: Boolean) : FeedbackScreenAction

    /**
     * These clicks carry no payload, so they are single data objects with value equality and a
     * readable toString.
     */
    data object SuccessDialogConfirmButtonClick : FeedbackScreenAction
    data object ErrorDialogConfirmButtonClick : FeedbackScreenAction

    data object SendButtonClick : FeedbackScreenAction
}
