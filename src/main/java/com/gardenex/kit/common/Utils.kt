/*
 * Small process-wide helpers for wall-clock time, foreground checks and a periodic tick flow.
 */
package com.gardenex.kit.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

fun currentTimeDuration() = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)
fun currentTimeInSeconds() = currentTimeDuration().inWholeSeconds

fun isAppInForeground(): Boolean {
    // Both STARTED and RESUMED count as foreground.
    val isForeground = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    Timber.d("IsAppInForeground: $isForeground")
    return isForeground
}

/**
 * Emits 0, 1, 2 and so on, each after waiting period milliseconds, so the first value comes one
 * period after collection starts.
 */
fun tickerFlow(period: Long) = (0..Int.MAX_VALUE).asSequence().asFlow()
    .onEach { delay(period) }
