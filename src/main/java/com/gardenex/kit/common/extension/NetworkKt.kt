/*
 * Maps an Android Network to a ConnectionState by reading its transport capabilities from
 * ConnectivityManager. Offline is returned for a null network, for a network with none of the
 * cellular, Wi-Fi or Ethernet transports, and for any exception. Otherwise the Online subtype
 * comes from the first match in the order Wi-Fi, Ethernet, cellular.
 */
@file:JvmName("NetworkKt")

package com.gardenex.kit.common.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import timber.log.Timber

/**
 * The system ConnectivityManager, as Context.getConnectivityManager() gives it.
 */
val Context.connectivityManager: ConnectivityManager
    get() = getConnectivityManager()

fun ConnectivityManager.getConnectionState(network: Network?): ConnectionState {
    return try {
        // Null capabilities make each check compare null with true, so a network without
        // capabilities counts as not connected.
        val isConnected = network != null && (
            getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
            getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
            getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        )

        // Wi-Fi is tested before Ethernet and cellular, so a network reporting both Wi-Fi and
        // cellular transports becomes Online.Wifi.
        if (!isConnected) {
            ConnectionState.Offline
        } else if (getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            ConnectionState.Online.Wifi
        } else if (getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true) {
            ConnectionState.Online.Ethernet
        } else if (getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
            ConnectionState.Online.Cellular
        } else {
            ConnectionState.Online.Other
        }
    } catch (exception: Exception) {
        // The failure is logged through Timber and not rethrown, so callers still receive a state.
        Timber.e(exception)
        ConnectionState.Offline
    }
}
