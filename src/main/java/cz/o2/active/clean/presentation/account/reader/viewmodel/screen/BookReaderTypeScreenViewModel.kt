package cz.o2.active.clean.presentation.account.reader.viewmodel.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.gardenex.kit.common.extension.stateInWhileSubscribed

import cz.o2.active.clean.domain.repository.user.UserRemoteRepository
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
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
     * it equals data.readerType; if nothing matches, every item stays Enabled. Subscribers see the
     * empty default state until the first emission arrives.
     */
    val uiState: StateFlow<BookReaderTypeScreenUiState> =
        repository.observeMobileNetworkOperator()
            .map { data ->
                BookReaderTypeScreenUiState(
                    items = UserBookReaderType.entries.map { type ->
                        BookReaderTypeItemUiState(
                            type = type,
                            selectableState = if (data.readerType == type) {
                                SelectableWideMenuItemUiState.Selected
                            } else {
                                SelectableWideMenuItemUiState.Enabled
                            }
                        )
                    }
                )
            }
            .stateInWhileSubscribed(viewModelScope, BookReaderTypeScreenUiState())

}
