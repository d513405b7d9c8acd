/*
 * Context extensions that build a user agent string, keep a per-installation random identifier in
 * the package-named private preferences, and fetch the LocalBroadcastManager for the application
 * context.
 */
@file:JvmName("ContextKt")

package cz.o2.active.clean.extension

import android.content.Context
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gardenex.kit.common.extension.getDeviceType
import com.gardenex.kit.common.model.Device
import cz.o2.active.clean.getDeviceDisplayName

/**
 * Evaluated again on every access, e.g. "ReaderApp/3.9 AndroidTV/<release> (<display name>)" on a
 * TV device and "Android/..." on any other device.
 */
val Context.userAgent get() = "ReaderApp/3.9 " +
        "${if (getDeviceType() is Device.Tv) "AndroidTV" else "Android"}/${Build.VERSION.RELEASE} " +
        "(${getDeviceDisplayName()})"

val Context.installationId: String
    get() {
        val sharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        var deviceInstallationId = sharedPreferences.getString("deviceInstallationId", null)
        // Only the first read creates the id: six characters drawn from 62 letters and digits,
        // saved with apply so the write happens in the background and later reads return the same
        // value.
        if (deviceInstallationId == null) {
            val charPool = ('A'..'Z') + ('a'..'z') + ('0'..'9')
            deviceInstallationId = (1..6)
                .map { charPool.random() }
                .joinToString("")
            sharedPreferences.edit().putString("deviceInstallationId", deviceInstallationId).apply()
        }
        return deviceInstallationId
    }

val Context.localBroadcastManagerInstance: LocalBroadcastManager
    get() = LocalBroadcastManager.getInstance(applicationContext)
