package com.gardenex.kit.common.data.model

import android.app.ActivityManager
import android.content.Context
import android.os.PowerManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Holds the system services that tell how the system restricts the app's background work.
 */
class SystemBatteryRestrictions @Inject constructor(
    @ApplicationContext val context: Context,
    val powerManager: PowerManager,
    val activityManager: ActivityManager,
) {

    sealed interface Status {
        data object Unrestricted : Status
        data object Optimized : Status
        data object Restricted : Status
        data object Other : Status
    }
}
