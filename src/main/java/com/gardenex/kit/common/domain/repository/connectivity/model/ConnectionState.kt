package com.gardenex.kit.common.domain.repository.connectivity.model

/**
 * Represents the current state of the device's network connectivity.
 */

sealed interface ConnectionState {
    /**
     * Online is sealed, so a when over ConnectionState can cover every transport without an else
     * branch, and any Online subtype means connected.
     */
    sealed interface Online : ConnectionState {
        /**
         * Device is connected to the network using Wi-Fi.
         */

        data object Wifi : Online

        /**
         * Device is connected to the network using cellular data.
         */

        data object Cellular : Online

        /**
         * Device is connected to the network using ethernet.
         */

        data object Ethernet : Online

        /**
         * Device is connected to the network using unspecified type of transport.
         */

        data object Other : Online
    }

    /**
     * Device is not connected to the network.
     */

    data object Offline : ConnectionState
}
