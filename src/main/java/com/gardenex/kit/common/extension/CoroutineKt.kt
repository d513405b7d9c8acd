package com.gardenex.kit.common.extension

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Logs uncaught coroutine exceptions through Timber.
 */
val exceptionHandler = CoroutineExceptionHandler { _, exception ->  Timber.e(exception) }

/**
 * Skips the first element of the source [Flow] if the predicate returns true for it. The predicate is called only for
 * the first element; all following elements are emitted.
 */
fun <T> Flow<T>.dropFirst(predicate: suspend (value: T) -> Boolean) = flow {
    var shouldDrop = true
    collect { value ->
        if (!shouldDrop) emit(value)
        else {
            if (!predicate(value)) emit(value)
            // Cleared whatever the predicate returned, so the predicate runs only for the first
            // element.
            shouldDrop = false
        }
    }
}

/**
 * Skips only first item in the source [Flow].
 */
fun <T> Flow<T>.dropOne(): Flow<T> = drop(1)

/**
 * Skips all new current value emissions in the source [Flow] until the processing code finishes for the previous value.
 */
fun <T> Flow<T>.dropIfBusy(): Flow<T> = channelFlow {
    collect {
        // With buffer(0) the channel has no room while the collector is busy, so trySend fails and
        // the value is dropped, not queued.
        trySend(it)
    }
}.buffer(0)

/**
 * Emit an element and ignore the next ones for [timeout] milliseconds.
 */
fun <T> Flow<T>.throttle(timeout: Long): Flow<T> = flow {
    conflate().collect { value ->
        emit(value)
        // While this delay runs, conflate keeps only the newest upstream value, which is emitted
        // once the timeout ends.
        delay(timeout)
    }
}

/**
 * Returns a [Flow] of pairs of the current element and the previous one.
 */
fun <T> Flow<T>.withPrevious(): Flow<Pair<T?, T>> = flow {
    // The first pair carries null as previous.
    var previous: T? = null
    collect { value ->
        emit(previous to value)
        previous = value
    }
}
