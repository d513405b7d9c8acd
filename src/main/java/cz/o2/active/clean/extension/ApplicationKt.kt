/*
 * Gives any Application the LocalBroadcastManager bound to its application context, through the
 * Context extension.
 */
@file:JvmName("ApplicationKt")

package cz.o2.active.clean.extension

import android.app.Application
import androidx.localbroadcastmanager.content.LocalBroadcastManager

val Application.localBroadcastManager: LocalBroadcastManager get() = applicationContext.localBroadcastManagerInstance
