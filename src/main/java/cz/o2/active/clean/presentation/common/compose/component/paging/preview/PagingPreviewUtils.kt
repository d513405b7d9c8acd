/*
 * Builds fixed Paging load-state objects for previews, so a paging composable can be drawn in one
 * chosen state without a live pager. Only the state passed in varies, and every other direction is
 * NotLoading with more pages still possible.
 */
package cz.o2.active.clean.presentation.common.compose.component.paging.preview

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates

object PagingPreviewUtils {

    /**
     * The same three states fill both the combined view and the source, and mediator stays null,
     * so the preview acts like a pager with no remote mediator.
     */
    fun createCombinedLoadStates(append: LoadState): CombinedLoadStates {
        val refreshState = LoadState.NotLoading(endOfPaginationReached = false)
        val prependState = LoadState.NotLoading(endOfPaginationReached = false)
        val appendState = append

        return CombinedLoadStates(
            refresh = refreshState,
            prepend = prependState,
            append = appendState,
            source = LoadStates(
                refresh = refreshState,
                prepend = prependState,
                append = appendState
            ),
            mediator = null
        )
    }

    fun createRefreshLoadStates(refresh: LoadState): LoadStates {
        return LoadStates(
            refresh = refresh,
            prepend = LoadState.NotLoading(endOfPaginationReached = false),
            append = LoadState.NotLoading(endOfPaginationReached = false)
        )
    }
}
