/*
 * Wires the contextual bottom sheet screen to its Hilt-provided view model: state flows from the
 * model into the screen, user actions go back through onAction, and one-off events are handled by
 * a separate collector.
 */
package cz.o2.active.clean.presentation.medialist.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.o2.active.clean.presentation.medialist.compose.component.collector.MediaItemContextualBottomSheetScreenEventCollector
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaItemContextualBottomSheetScreenViewModel

@Composable
internal fun MediaItemContextualBottomSheetScreenContainer(
    model: MediaItemContextualBottomSheetScreenViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below started, so the screen only recomposes with
    // the latest state while visible.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    MediaItemContextualBottomSheetScreen(
        state = uiState,
        onAction = model::onAction
    )

    MediaItemContextualBottomSheetScreenEventCollector(
        eventFlow = model.events
    )
}
