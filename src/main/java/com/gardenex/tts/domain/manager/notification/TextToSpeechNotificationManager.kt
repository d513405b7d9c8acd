/*
 * Builds a notification with a fixed id and refreshes it with a title, subtitle, cover and play
 * state.
 */
package com.gardenex.tts.domain.manager.notification

import android.app.Notification
import android.graphics.Bitmap

interface TextToSpeechNotificationManager {

    val id: Int

    fun buildNotification(): Notification

    fun update(title: String, subtitle: String?, cover: Bitmap?, isPlaying: Boolean)
}
