/*
 * Sending status for the feedback form, either Sending or a Result of Success or Error.
 */
package cz.o2.active.clean.presentation.feedback.compose.state

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.R

sealed interface FeedbackSendingUiState {

    data object Sending : FeedbackSendingUiState

    /**
     * Only Result cases carry a description, each bound to a fixed string resource.
     */
    sealed class Result(val description: StringDesc) : FeedbackSendingUiState {
        data object Success : Result(description = StringDesc.ofResource(R.string.feedback_sending_success))

        data object Error : Result(description = StringDesc.ofResource(R.string.feedback_sending_error))
    }
}
