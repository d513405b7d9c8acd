/*
 * Composes the hidden-library screen. It renders the shared MediaItemListScreen from the state of
 * MyHiddenLibraryScreenViewModel and sends user actions back to that view model, which Hilt
 * injects by default.
 */
package cz.o2.active.clean.presentation.library.compose

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenLibraryScreenViewModel
import cz.o2.active.clean.presentation.medialist.compose.MediaItemListScreen
import cz.o2.active.clean.presentation.medialist.compose.ResumeEffect

@Composable
fun MyHiddenLibraryScreenContainer(model: MyHiddenLibraryScreenViewModel = hiltViewModel()) {
    // Collection stops while the lifecycle is below STARTED. Reading value here means each new
    // state recomposes this function.
    val uiState = model.uiState.collectAsStateWithLifecycle().value

    MediaItemListScreen(
        state = uiState,
        onAction = model::onAction
    )

    model.ResumeEffect()
}
