/*
 * Adapts the slider drag handler to Compose's DraggableState. Gesture drags and raw deltas both
 * forward each delta to the handler. drag runs its block under a MutatorMutex, so concurrent drags
 * are arbitrated by priority, and it sets isDragging for the length of the drag.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

internal class SliderDraggableState(
    val updater: SliderDragOrWebViewLambda,
) : DraggableState {

    /**
     * Read by SliderSnapAction to decide whether to finish the gesture at once.
     */
    val isDragging = mutableStateOf(false)

    override suspend fun drag(motivePriority: MutatePriority, block: suspend DragScope.() -> Unit) {
        coroutineScope {
            isDragging.value = true
            mutatorMutex.mutateWith(dragScope, motivePriority, block)
            isDragging.value = false
        }
    }

    override fun dispatchRawDelta(delta: Float) {
        updater.invoke(delta)
    }

    val dragScope =
        object : DragScope {
            override fun dragBy(pixels: Float) {
                updater.invoke(pixels)
            }
        }

    val mutatorMutex = MutatorMutex()
}
