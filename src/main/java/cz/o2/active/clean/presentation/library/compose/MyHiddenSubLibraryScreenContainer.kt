/*
 * Composes the hidden sub-library screen. It feeds the state of MyHiddenSubLibraryScreenViewModel
 * into the shared MediaItemListScreen and routes actions back to the same view model, which Hilt
 * provides by default.
 */
package cz.o2.active.clean.presentation.library.compose

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenSubLibraryScreenViewModel
import cz.o2.active.clean.presentation.medialist.compose.MediaItemListScreen
import cz.o2.active.clean.presentation.medialist.compose.ResumeEffect

@Composable
fun MyHiddenSubLibraryScreenContainer(model: MyHiddenSubLibraryScreenViewModel = hiltViewModel()) {
    // The flow is collected only while the lifecycle is at least STARTED. Each emitted state
    // triggers recomposition through value.
    val uiState = model.uiState.collectAsStateWithLifecycle().value

    MediaItemListScreen(
        state = uiState,
        onAction = model::onAction
    )

    model.ResumeEffect()
}
