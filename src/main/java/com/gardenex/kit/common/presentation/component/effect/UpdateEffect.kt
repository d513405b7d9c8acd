package com.gardenex.kit.common.presentation.component.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/**
 * Launched effect keyed on [key] that skips its first launch and runs [block]
 * only when the effect is relaunched afterwards.
 *
 * @param key state whose change restarts the effect
 * @param block effect
 */
@Composable
fun UpdateEffect(key: MutableIntState, block: suspend CoroutineScope.() -> Unit) {

    // Remembered so the flag outlives relaunches of the effect; it resets only when this call
    // leaves the composition.
    val changed = remember { mutableStateOf(false) }

    LaunchedEffect(key) {
        if (changed.value) {
            block()
        } else {
            // The first launch only sets the flag, so block runs from the second launch on.
            changed.value = true
        }
    }
}
