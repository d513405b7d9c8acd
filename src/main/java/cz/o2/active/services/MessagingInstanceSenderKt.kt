@file:JvmName("MessagingInstanceSenderKt")

package cz.o2.active.services

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

/**
 * Retries wait this long at first; the delay stops growing once it reaches the cap below.
 */
internal val initialRetryDelay = 10.seconds
internal val maxRetryDelay = 24.hours
