/*
 * Requests the notification permission through a launcher the caller supplies. It does nothing
 * below API 33 or when the permission is already held.
 */
@file:JvmName("ActivityKt")

package com.gardenex.kit.common.extension

import android.Manifest.permission
import androidx.activity.result.ActivityResultLauncher
import cz.o2.active.activities.BasementActivity

fun BasementActivity.requestNotificationPermission(requestPermissionLauncher: ActivityResultLauncher<String>) {
    // Before API 33 there is no runtime notification permission to request.
    if (!isApi33OrNewer) return

    if (isNotificationPermissionGranted()) return

    if (shouldShowRequestPermissionRationale(permission.POST_NOTIFICATIONS)) {
        requestPermissionLauncher.launch(permission.POST_NOTIFICATIONS)
    } else {
        requestPermissionLauncher.launch(permission.POST_NOTIFICATIONS)
    }
}
