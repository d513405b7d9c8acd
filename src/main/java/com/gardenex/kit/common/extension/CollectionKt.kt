package com.gardenex.kit.common.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * How long a [stateInWhileSubscribed] flow stays active after its last subscriber leaves, so a
 * configuration change does not restart it.
 */
private const val STOP_TIMEOUT_MILLIS = 5_000L

/**
 * [stateIn] that runs the upstream only while someone collects.
 */
fun <T> Flow<T>.stateInWhileSubscribed(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS), initialValue)

/**
 * A [StateFlow] of [transform] applied to every value; the first value is computed at once.
 */
fun <T, R> StateFlow<T>.mapToStateFlow(scope: CoroutineScope, transform: (T) -> R): StateFlow<R> =
    map { transform(it) }.stateIn(scope, SharingStarted.Eagerly, transform(value))

/**
 * Gives back the mutable flow behind a read-only [SharedFlow] declared over a [MutableSharedFlow].
 */
fun <T> SharedFlow<T>.asMutableSharedFlow(): MutableSharedFlow<T> = this as MutableSharedFlow<T>

/**
 * Gives back the mutable flow behind a read-only [StateFlow] declared over a [MutableStateFlow].
 */
fun <T> StateFlow<T>.asMutableStateFlow(): MutableStateFlow<T> = this as MutableStateFlow<T>

/**
 * The first value of the flow, or [default] when it completes without one or with null.
 */
suspend fun <T : Any> Flow<T?>.firstOrDefault(default: T): T = firstOrNull() ?: default

/**
 * [combine] for six flows.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
): Flow<R> = combine(listOf<Flow<Any?>>(flow1, flow2, flow3, flow4, flow5, flow6)) { values: Array<Any?> ->
    transform(
        values[0] as T1,
        values[1] as T2,
        values[2] as T3,
        values[3] as T4,
        values[4] as T5,
        values[5] as T6,
    )
}

/**
 * [combine] for seven flows.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7) -> R,
): Flow<R> = combine(listOf<Flow<Any?>>(flow1, flow2, flow3, flow4, flow5, flow6, flow7)) { values: Array<Any?> ->
    transform(
        values[0] as T1,
        values[1] as T2,
        values[2] as T3,
        values[3] as T4,
        values[4] as T5,
        values[5] as T6,
        values[6] as T7,
    )
}
