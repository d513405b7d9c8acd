/*
 * Renders a centered error state for a failed load. The LoadingErrorScreenUiState variant decides
 * whether only a message is shown or a message with a retry button. LoadingErrorScreen wraps the
 * content in a padded Box and dispatches on the state. The retry path goes through
 * LoadingErrorWithRetry, and both paths end in LoadingErrorMessage, which resolves the StringDesc
 * to centered text. The retry callback is handed straight to the button and defaults to a no-op.
 */
package cz.o2.active.clean.presentation.common.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.button.Button
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.presentation.common.compose.component.state.LoadingErrorScreenUiState
import cz.o2.active.R
import androidx.compose.ui.tooling.preview.Preview
import cz.o2.active.presentation.theme.branding.o2Branding

@Composable
fun LoadingErrorScreen(
    state: LoadingErrorScreenUiState,
    modifier: Modifier,
    onRetryClick: () -> Unit = {},
) {
    // The caller's modifier sizes the box, and medium theme spacing is added inside it to keep the
    // error content away from the edges.
    Box(
        modifier = modifier.padding(ExtendedMaterialTheme.spacing.medium),
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            // Network and General.Retry share one branch, so both get a retry button and read
            // message through their common type.
            LoadingErrorScreenUiState.Network,
            is LoadingErrorScreenUiState.General.Retry -> {
                LoadingErrorWithRetry(
                    modifier = Modifier,
                    message = state.message,
                    onRetryClick = onRetryClick
                )
            }
            is LoadingErrorScreenUiState.General.Plain -> {
                // Plain errors show text only, so onRetryClick is never used on this path.
                LoadingErrorMessage(state.message)
            }
        }
    }
}

@Composable
fun LoadingErrorWithRetry(
    message: StringDesc,
    onRetryClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 8dp vertical padding separates the message from the button below it.
        LoadingErrorMessage(message = message, modifier =
            Modifier.padding(vertical = 8.dp)
        )

        Button(StringDesc.ofResource(R.string.common_button_retry),
            onClick = onRetryClick)
    }
}

@Composable
fun LoadingErrorMessage(
    message: StringDesc,
    modifier: Modifier = Modifier,
) {
    // The StringDesc is resolved during composition. Centering the text matches the Column's
    // horizontal alignment.
    Text(
        text = message.resolveComposable(),
        modifier = modifier,
        textAlign = TextAlign.Center,
    )
}

@Preview
@Composable
fun LoadingErrorScreenPreview() {
    ExtendedMaterialTheme(o2Branding) {
        // The Network state shows the retry branch with the default no-op click. fillMaxSize and
        // the theme background make the preview fill its frame.
        LoadingErrorScreen(
            state = LoadingErrorScreenUiState.Network,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = ExtendedMaterialTheme.colors.background,
                    shape = RectangleShape,
                ),
        )
    }
}
