package cz.o2.active.clean.presentation.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * ViewModel for all screens with data loading logic.
 */
abstract class DataLoadingScreenViewModel(
    val connectivityRepository: ConnectivityRepository,
) : ViewModel() {

    /**
     * Has no replay, so a signal emitted while nothing collects is lost, and a late collector
     * never sees earlier signals.
     */
    val refreshSignals = MutableSharedFlow<Unit>()

    init {
        viewModelScope.launch {
            launch {
                refreshIfOnlineAgain()
            }
        }
    }

    /**
     * Refreshes data in this and preferably also in all child ViewModel(s).
     */
    fun refresh() {
        // Launched because emit suspends until collectors take the signal.
        viewModelScope.launch {
            refreshSignals.emit(Unit)
        }
    }

    // Triggers a refresh each time the connection becomes online again, ignoring the initial online state.
    private suspend fun refreshIfOnlineAgain() {
        // Mapping to a Boolean before distinctUntilChanged lets only the change from not online to
        // online through, so repeated Online values cause one refresh.
        connectivityRepository.observeConnectionState()
            .dropWhile { it is ConnectionState.Online }
            .map { it is ConnectionState.Online }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                refresh()
            }
    }
}
