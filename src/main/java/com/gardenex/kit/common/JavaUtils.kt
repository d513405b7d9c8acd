/*
 * Static helpers callable from Java that answer two device questions from a Context: whether the
 * active network is cellular, and whether the device is a TV.
 */
package com.gardenex.kit.common

import android.content.Context
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import com.gardenex.kit.common.extension.getConnectionState
import com.gardenex.kit.common.extension.getConnectivityManager
import com.gardenex.kit.common.extension.getDeviceType
import com.gardenex.kit.common.model.Device
import kotlin.jvm.JvmStatic

@Deprecated("Only available for the java codebase")
object JavaUtils {

    @JvmStatic
    @Deprecated("Only available for the java codebase")
    fun isCellularConnected(context: Context): Boolean {
        with(context.getConnectivityManager()) {
            // Only the Online.Cellular state counts; any other state, offline included, gives
            // false.
            return getConnectionState(activeNetwork) is ConnectionState.Online.Cellular
        }
    }

    @JvmStatic
    @Deprecated("Only available for the java codebase")
    fun isTv(context: Context): Boolean {
        return context.getDeviceType() is Device.Tv
    }
}
