package com.gardenex.kit.common.domain.repository.connectivity

import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a repository for observing and managing the state of network connectivity.
 */

interface ConnectivityRepository {
    /**
     * Checks if the device has an active internet connection.
     * @return true if the device is connected; false otherwise.
     */

    fun isOnline(): Boolean

    /**
     * Checks if the active network is metered.
     * @return true if the active network is metered; false otherwise.
     */

    fun isMetered(): Boolean

    /**
     * Observes the current connection state and network transport type.
     * @return a StateFlow that emits the current connection state, which can be one of the following:
     * - `Offline`: Represents a state where there is no network connectivity.
     * - `Online`: Represents a state where there is network connectivity, with a specified transport type:
     *     - `Wifi`: The device is connected to a Wi-Fi network.
     *     - `Cellular`: The device is connected to a cellular network.
     *     - `Ethernet`: The device is connected via an Ethernet connection.
     *     - `Other`: The device is connected to a network using a transport type other than Wi-Fi, cellular, or Ethernet.
     */

    fun observeConnectionState(): StateFlow<ConnectionState>
}
