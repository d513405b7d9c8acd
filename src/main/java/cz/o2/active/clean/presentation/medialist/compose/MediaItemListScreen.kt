/*
 * Chooses what the media list screen shows from its UI state: a progress indicator while loading,
 * an error screen with a retry button on failure, and the media list on success. A retry click
 * becomes a RetryButtonClick action, and the success list gets the whole state and the caller's
 * onAction.
 */
package cz.o2.active.clean.presentation.medialist.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgressScreen
import cz.o2.active.clean.presentation.common.compose.component.LoadingErrorScreen
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction
import cz.o2.active.clean.presentation.medialist.compose.component.list.MediaItemList
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState

@Composable
fun MediaItemListScreen(
    state: MediaItemListScreenUiState,
    onAction: (MediaItemListScreenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (state) {
        MediaItemListScreenUiState.Loading -> {
            // Only this branch passes the caller's modifier on unchanged; the other two add
            // fillMaxSize.
            IndeterminateCircularProgressScreen(modifier = modifier)
        }

        is MediaItemListScreenUiState.Error -> {
            LoadingErrorScreen(
                modifier = modifier.fillMaxSize(),
                state = state.screenState,
                onRetryClick = { onAction(MediaItemListScreenAction.RetryButtonClick) },
            )
        }

        is MediaItemListScreenUiState.Success -> {
            // The interop connection lets the list pass its nested scroll deltas to an enclosing
            // Android View that supports nested scrolling.
            MediaItemList(
                modifier = modifier
                    .fillMaxSize()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                state = state,
                onAction = onAction,
            )
        }
    }
}
