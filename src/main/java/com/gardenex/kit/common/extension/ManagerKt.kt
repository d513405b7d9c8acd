/*
 * Registers a notification channel through NotificationManagerCompat, with low importance, badges
 * turned off and its name read from a string resource via the given Context.
 */
package com.gardenex.kit.common.extension

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

fun NotificationManagerCompat.createNotificationChannel(
    context: Context,
    channelId: String,
    @StringRes nameResId: Int
) {
    val channel = NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
        .setName(context.getString(nameResId))
        .setShowBadge(false)
        .build()

    createNotificationChannel(channel)
}
