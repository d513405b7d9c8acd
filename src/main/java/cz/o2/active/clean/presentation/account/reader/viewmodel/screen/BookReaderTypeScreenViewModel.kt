package cz.o2.active.clean.presentation.account.reader.viewmodel.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.gardenex.kit.common.extension.stateInWhileSubscribed

import cz.o2.active.clean.domain.repository.user.UserRemoteRepository
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.presentation.account.reader.compose.action.BookReaderTypeScreenAction
import cz.o2.active.clean.presentation.account.reader.compose.state.BookReaderTypeItemUiState
import cz.o2.active.clean.presentation.account.reader.compose.state.BookReaderTypeScreenUiState
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItemUiState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@HiltViewModel
class BookReaderTypeScreenViewModel @Inject constructor(
    repository: UserRepository,
    val userRemoteRepository: UserRemoteRepository
) : ViewModel() {

    /**
     * Builds one item per UserBookReaderType entry, in enum order. An item is Selected only when
     * it equals the stored reader type; if nothing matches, every item stays Enabled. Subscribers
     * see the empty default state until the first emission arrives.
     */
    val uiState: StateFlow<BookReaderTypeScreenUiState> =
        repository.observeBookReaderType()
            .map { readerType ->
                BookReaderTypeScreenUiState(
                    items = UserBookReaderType.entries.map { type ->
                        BookReaderTypeItemUiState(
                            type = type,
                            selectableState = if (readerType == type) {
                                SelectableWideMenuItemUiState.Selected
                            } else {
                                SelectableWideMenuItemUiState.Enabled
                            }
                        )
                    }
                )
            }
            .stateInWhileSubscribed(viewModelScope, BookReaderTypeScreenUiState())

    /**
     * A tap on a reader type sends it to the server as the user's reader.
     */
    fun onAction(action: BookReaderTypeScreenAction) {
        when (action) {
            is BookReaderTypeScreenAction.BookReaderTypeItemClick ->
                userRemoteRepository.updateBookReader(action.item.type)
        }
    }

}
