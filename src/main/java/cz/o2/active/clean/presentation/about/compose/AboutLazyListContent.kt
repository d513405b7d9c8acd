/*
 * Builds the About list content as a function on LazyListScope. It adds three rows in a fixed
 * order: first the state-driven screen item, then the two static about items, and only the first
 * receives onAction and state.
 */
package cz.o2.active.clean.presentation.about.compose

import androidx.compose.foundation.lazy.LazyListScope
import cz.o2.active.clean.presentation.about.compose.action.AboutScreenAction
import cz.o2.active.clean.presentation.about.compose.state.AboutScreenUiState

internal class AboutLazyListContent(
    private val onAction: (AboutScreenAction) -> Unit,
    private val state: AboutScreenUiState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { AboutScreenLazyItem(onAction = onAction, state = state) }
        scope.item(content = aboutItemLambda)
        scope.item(content = aboutItemPlainLambda)
    }
}
