/*
 * Tracks connection state in a StateFlow seeded from the active network at construction, then
 * updated by a default-network callback registered in init: onAvailable recomputes the state and
 * onLost sets Offline. isOnline reads the flow, while isMetered queries ConnectivityManager
 * directly.
 */
package com.gardenex.kit.common.data.repository.connectivity

import android.net.ConnectivityManager
import android.net.Network
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import com.gardenex.kit.common.extension.getConnectionState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Defines implementation of [ConnectivityRepository].
 *
 * @param connectivityManager instance of [ConnectivityManager].
 */
class ConnectivityRepositoryImpl @Inject constructor(
    private val connectivityManager: ConnectivityManager,
) : ConnectivityRepository {

    /**
     * Declared before init because initialisers run in order and the callback registered there
     * writes to this flow.
     */
    private val connectionState = MutableStateFlow(
        connectivityManager.getConnectionState(connectivityManager.activeNetwork)
    )

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connectionState.value = connectivityManager.getConnectionState(network)
            }

            override fun onLost(network: Network) {
                connectionState.value = ConnectionState.Offline
            }
        })
    }

    /**
     * Any state other than Online counts as not online here.
     */
    override fun isOnline(): Boolean = connectionState.value is ConnectionState.Online

    override fun isMetered(): Boolean = connectivityManager.isActiveNetworkMetered

    override fun observeConnectionState(): StateFlow<ConnectionState> = connectionState
}
