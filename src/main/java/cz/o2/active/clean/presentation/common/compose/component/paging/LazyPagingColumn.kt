/*
 * Shows a paged list in a LazyColumn whose last row is a footer that follows the append load
 * state. LazyPagingColumn passes its layout parameters on to LazyColumn and draws each loaded item
 * through the caller's content lambda. It then adds LoadStateIndicator, which shows a spinner
 * while the next page loads, an error text with a retry button when that load fails, and nothing
 * otherwise.
 */
package cz.o2.active.clean.presentation.common.compose.component.paging

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

import com.gardenex.kit.common.presentation.component.button.Button
import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgressIndicator
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.R
import cz.o2.active.clean.presentation.common.mapper.throwableToUiState

/**
 * Wrapper for LazyColumn which adds footer for load state management.
 */
@Composable
fun <T : Any> LazyPagingColumn(
    items: LazyPagingItems<T>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical =
        if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    keyFunction: ((T) -> Any)? = null,
    content: @Composable LazyItemScope.(index: Int, value: T) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
    ) {
        // The row count is items.itemCount, and keys go through itemKey. With a keyFunction, a
        // loaded row keeps its key, and so its scroll position and remembered state, when pages
        // shift.
        items(items.itemCount, key = items.itemKey(keyFunction)) { index ->
            val item = items[index]
            // Null marks a placeholder for a position that is not loaded yet; it is drawn as
            // nothing and takes no height.
            if (item != null) {
                content(index, item)
            }
        }

        // The footer is always the final row, after any items, even when the list is empty.
        item {
            LoadStateIndicator(
                loadState = items.loadState,
                onRetry = remember(items) { { items.retry() } },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 128.dp)
                    .padding(vertical = ExtendedMaterialTheme.spacing.large)
            )
        }
    }
}

/**
 * Picks the footer content from loadState.append. onRetry is called only from the error branch's
 * button, and modifier sizes whichever container is drawn.
 */
@Composable
fun LoadStateIndicator(
    loadState: CombinedLoadStates,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The append state drives this footer: the screen itself shows the first load. NotLoading
    // draws nothing, leaving the footer empty.
    when (val refreshState = loadState.append) {
        is LoadState.Loading -> {
            Box(
                contentAlignment = Alignment.Center,
                modifier = modifier
            ) {
                IndeterminateCircularProgressIndicator()
            }
        }
        is LoadState.Error -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = modifier
            ) {
                // The throwable goes through throwableToUiState and only its message is kept,
                // resolved during composition by resolveComposable.
                val message = refreshState.error.throwableToUiState().message
                Text(
                    text = message.resolveComposable(),
                    style = ExtendedMaterialTheme.typography.body1,
                    textAlign = TextAlign.Center,
                )
                Button(
                    description = StringDesc.ofResource(R.string.action_retry),
                    onClick = onRetry,
                    modifier = Modifier.padding(top = ExtendedMaterialTheme.spacing.small)
                )
            }
        }
        is LoadState.NotLoading -> Unit
    }
}
