/*
 * Connects the book reader type screen to its Hilt-provided view model, passing down the collected
 * UI state and an action callback.
 */
package cz.o2.active.clean.presentation.account.reader.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cz.o2.active.clean.presentation.account.reader.viewmodel.screen.BookReaderTypeScreenViewModel

@Composable
fun BookReaderTypeScreenContainer(
    viewModel: BookReaderTypeScreenViewModel = hiltViewModel()
) {
    // Remembering the method reference per viewModel keeps the callback stable across
    // recompositions.
    BookReaderTypeScreen(
        state = viewModel.uiState.collectAsStateWithLifecycle().value,

        onAction = remember(viewModel) { viewModel::onAction }
    )
}
