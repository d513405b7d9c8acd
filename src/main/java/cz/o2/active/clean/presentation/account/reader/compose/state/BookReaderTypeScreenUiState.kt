/*
 * Holds the screen's items, which stay empty until the repository's first emission.
 */
package cz.o2.active.clean.presentation.account.reader.compose.state

data class BookReaderTypeScreenUiState(
    val items: List<BookReaderTypeItemUiState> = emptyList()
)
