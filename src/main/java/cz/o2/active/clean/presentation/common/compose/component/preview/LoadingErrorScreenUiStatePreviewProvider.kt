/*
 * Gives the preview tool one sample of each error screen state: a plain general error, a retryable
 * general error and the network error, in that order, so one preview renders every variant.
 */
package cz.o2.active.clean.presentation.common.compose.component.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

import cz.o2.active.clean.R
import cz.o2.active.clean.presentation.common.compose.component.state.LoadingErrorScreenUiState

import kotlin.sequences.Sequence

class LoadingErrorScreenUiStatePreviewProvider : PreviewParameterProvider<LoadingErrorScreenUiState> {

    override val values: Sequence<LoadingErrorScreenUiState> = sequenceOf(
        LoadingErrorScreenUiState.General.Plain(
            message = StringDesc.ofResource(R.string.res_error_message_plain)
        ),
        LoadingErrorScreenUiState.General.Retry(
            message = StringDesc.ofResource(R.string.res_error_message_general)
        ),
        LoadingErrorScreenUiState.Network
    )
}
