/*
 * Feeds Compose previews four screen states that differ only in sendingState: none, Sending,
 * Success and Error, while every text field keeps its empty default.
 */
package cz.o2.active.clean.presentation.feedback.compose.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackScreenUiState
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackSendingUiState

class FeedbackScreenUiStatePreviewProvider : PreviewParameterProvider<FeedbackScreenUiState> {
    /**
     * Points at the shared companion sequence, so every provider instance yields the same four
     * states in this order.
     */
    override val values = previewStates

    companion object {
        private val previewStates = sequenceOf(

            // Default state
            FeedbackScreenUiState(),

            // Sending state
            FeedbackScreenUiState(
                sendingState = FeedbackSendingUiState.Sending,
            ),

            // Success state
            FeedbackScreenUiState(
                sendingState = FeedbackSendingUiState.Result.Success,
            ),

            // Error state
            FeedbackScreenUiState(
                sendingState = FeedbackSendingUiState.Result.Error,
            ),

        )
    }
}
