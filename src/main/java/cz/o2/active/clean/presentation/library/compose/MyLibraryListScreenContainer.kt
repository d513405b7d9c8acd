/*
 * Composes the main library list screen. It renders the state of MyLibraryScreenViewModel through
 * the shared MediaItemListScreen and hands actions back to that Hilt-provided view model.
 */
package cz.o2.active.clean.presentation.library.compose

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyLibraryScreenViewModel
import cz.o2.active.clean.presentation.medialist.compose.MediaItemListScreen
import cz.o2.active.clean.presentation.medialist.compose.ResumeEffect

@Composable
fun MyLibraryListScreenContainer(model: MyLibraryScreenViewModel = hiltViewModel()) {
    // Lifecycle-aware collection pauses in the background. Unwrapping value makes every new state
    // recompose this function.
    val uiState = model.uiState.collectAsStateWithLifecycle().value

    MediaItemListScreen(
        state = uiState,
        onAction = model::onAction
    )

    model.ResumeEffect()
}
