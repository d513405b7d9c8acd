/*
 * Runs when a slider gesture ends. When ticks exist it moves the value to the nearest one by
 * launching sliderGestureEndAction; otherwise it may finish the gesture directly through
 * onGestureEnd.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.util.lerp
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SliderSnapAction(
    private val sliderValue: MutableFloatState,
    private val tickFractions: List<Float>,
    private val rangeStart: Ref.FloatRef,
    private val rangeEnd: Ref.FloatRef,
    private val scope: CoroutineScope,
    private val dragState: SliderDraggableState,
    private val onGestureEnd: (() -> Unit)?,
) : (Float) -> Unit {

    override fun invoke(velocity: Float) {
        val current = sliderValue.floatValue
        // Ticks are fractions of the range. With range 0..100, ticks 0, 0.5 and 1 and current
        // value 40, the distances are 40, 10 and 60, so 50 wins; with no ticks the value stays as
        // it is.
        val snappedValue = tickFractions
            .minByOrNull { abs(lerp(rangeStart.element, rangeEnd.element, it) - current) }
            ?.let { lerp(rangeStart.element, rangeEnd.element, it) }
            ?: current

        if (current != snappedValue) {
            scope.launch {
                sliderGestureEndAction(
                    draggableState = dragState,
                    absolutePreviousDragPixels = current,
                    absoluteOnDistance = snappedValue,
                    velocity = velocity,
                    onGestureEnd = onGestureEnd,
                )
            }
        } else if (!dragState.isDragging.value) {
            onGestureEnd?.invoke()
        }
    }
}
