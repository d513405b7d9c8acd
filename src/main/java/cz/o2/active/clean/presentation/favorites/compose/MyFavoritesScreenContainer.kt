/*
 * Shows the favourites list by feeding the state of a Hilt-provided MyFavoritesScreenViewModel
 * into the shared MediaItemListScreen, and sends the screen's user actions back to that same
 * model.
 */
package cz.o2.active.clean.presentation.favorites.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cz.o2.active.clean.presentation.favorites.viewmodel.screen.MyFavoritesScreenViewModel
import cz.o2.active.clean.presentation.medialist.compose.MediaItemListScreen
import cz.o2.active.clean.presentation.medialist.compose.ResumeEffect

/**
 * Composable wrapper for [MediaItemListScreen].
 *
 * It binds the screen to [MyFavoritesScreenViewModel] and passes [MyFavoritesScreenViewModel.onAction] to UI.
 */
@Composable
fun MyFavoritesScreenContainer(
    model: MyFavoritesScreenViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so no state is gathered while the
    // screen is not visible.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    MediaItemListScreen(
        state = uiState,
        onAction = model::onAction
    )

    // Called after the list is composed, on the same model instance whose state the list shows.
    model.ResumeEffect()
}
