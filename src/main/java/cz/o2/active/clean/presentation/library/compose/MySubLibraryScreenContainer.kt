/*
 * Renders a sub-library list by feeding a Hilt-provided view model's UI state into the shared
 * media list screen, routing user actions back to that model, then attaching the model's
 * ResumeEffect.
 */
package cz.o2.active.clean.presentation.library.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.o2.active.clean.presentation.library.viewmodel.screen.MySubLibraryScreenViewModel
import cz.o2.active.clean.presentation.medialist.compose.MediaItemListScreen
import cz.o2.active.clean.presentation.medialist.compose.ResumeEffect

@Composable
fun MySubLibraryScreenContainer(
  model: MySubLibraryScreenViewModel = hiltViewModel()
) {
  // Collects only while the lifecycle is at least STARTED.
  val uiState by model.uiState.collectAsStateWithLifecycle()

  MediaItemListScreen(
    state = uiState,
    onAction = model::onAction,
  )

  model.ResumeEffect()
}
