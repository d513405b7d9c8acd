/*
 * Pairs one reader type with its selection state; the view model marks the stored type Selected
 * and the others Enabled.
 */
package cz.o2.active.clean.presentation.account.reader.compose.state

import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItemUiState

data class BookReaderTypeItemUiState(
    val type: UserBookReaderType,
    val selectableState: SelectableWideMenuItemUiState
)
