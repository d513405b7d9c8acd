package com.gardenex.kit.common.presentation.component.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * For any changes in the [sideEffectFlow] flow, [collector] is activated with this data.
 * Collection runs only while the lifecycle is at least in the [permittedState] [Lifecycle.State].
 *
 * @param sideEffectFlow observable [Flow] with any data object
 * @param permittedState permitted [Lifecycle.State] that enables [collector] and [LaunchedEffect]
 * @param collector receiver of the data object
 */
@Composable
fun SingleEventEffect(sideEffectFlow: Flow<Any?>, permittedState: Lifecycle.State? = Lifecycle.State.STARTED,
                      collector: suspend (event: Any?) -> Unit) {

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed only on the flow, so a collector or lifecycle owner passed in a later composition is
    // not picked up until the flow instance changes.
    LaunchedEffect(sideEffectFlow) {
        // A null state falls back to STARTED. Collection is cancelled below that state and
        // restarts on return, so values a hot flow emits meanwhile are not seen here.
        lifecycleOwner.repeatOnLifecycle(permittedState ?: Lifecycle.State.STARTED) {
            sideEffectFlow.collect { collector(it) }
        }
    }
}
