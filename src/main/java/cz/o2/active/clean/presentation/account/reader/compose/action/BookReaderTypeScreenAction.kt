/*
 * Defines the screen's user actions; the view model's onAction turns an item click into a server
 * update.
 */
package cz.o2.active.clean.presentation.account.reader.compose.action

import cz.o2.active.clean.presentation.account.reader.compose.state.BookReaderTypeItemUiState

sealed interface BookReaderTypeScreenAction {

    data class BookReaderTypeItemClick(val item: BookReaderTypeItemUiState) : BookReaderTypeScreenAction
}
