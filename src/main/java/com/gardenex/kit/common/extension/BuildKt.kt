/*
 * Read-only flags that compare Build.VERSION.SDK_INT with a version code each time they are read.
 * They let callers gate calls to newer platform APIs.
 */
package com.gardenex.kit.common.extension

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

private val model = Build.MODEL.lowercase()

private val manufacturer = Build.MANUFACTURER.lowercase()

/**
 * This annotation tells lint that a true result guarantees the named API level. Calls made inside
 * a check on one of these properties then raise no new-API warning.
 */
@get:ChecksSdkIntAtLeast(api = Build.VERSION_CODES.P)
val isApi28OrNewer: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

@get:ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
val isApi29OrNewer: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

@get:ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
val isApi30OrNewer: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

@get:ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
val isApi31OrNewer: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

@get:ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
val isApi33OrNewer: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

@get:ChecksSdkIntAtLeast(api = Build.VERSION_CODES.VANILLA_ICE_CREAM)
val isApi35OrNewer: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
