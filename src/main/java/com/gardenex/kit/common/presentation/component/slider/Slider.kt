/*
 * Builds a slider from a Canvas track and a separately offset Surface thumb, driven by a
 * horizontal draggable. The thumb position is held in pixels in dragOffset, between bounds inset
 * by the thumb radius from each edge. Each drag delta goes through SliderDragOrWebViewLambda,
 * which clamps the pixel, maps it back into valueRange and calls the latest onValueChange. When a
 * drag stops, the velocity goes to SliderSnapAction; while no drag runs, the thumb is resynced
 * from value after each composition.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Slider like Material's, with its own track height, thumb radius and thumb elevation.
 *
 * @param steps number of stops between the two ends; 0 means a continuous slider.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null,
    trackHeight: Dp = 4.dp,
    thumbRadius: Dp = 10.dp,
    thumbElevation: Dp = 1.dp,
    colors: SliderColors = SliderDefaults.colors(),
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // The state is created once but overwritten on every composition, so the remembered drag
    // lambda, which holds this state rather than the callback, always calls the newest
    // onValueChange.
    val onValueChangeState = remember { mutableStateOf(onValueChange) }
    onValueChangeState.value = onValueChange
    // Both ends are included. For example, steps 3 gives five fractions: 0, 0.25, 0.5, 0.75 and 1.
    // A steps value of 0 or less gives no ticks.
    val tickFractions = remember(steps) {
        if (steps <= 0) emptyList() else List(steps + 2) { it.toFloat() / (steps + 1) }
    }
    val span = valueRange.endInclusive - valueRange.start
    // For example, range 0..10 with value 2.5 gives 0.25. A value outside the range is clamped, so
    // 12 gives 1, and a zero span gives 0 instead of dividing by zero.
    val fraction = (if (span == 0f) 0f else (value - valueRange.start) / span).coerceIn(0f, 1f)
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val density = LocalDensity.current
    val thumbPx = with(density) { thumbRadius.toPx() }
    val trackPx = with(density) { trackHeight.toPx() }
    val scope = rememberCoroutineScope()

    BoxWithConstraints(
        modifier = modifier
            .semantics(
                properties = SliderSemanticsBlock(
                    enabled,
                    valueRange,
                    steps,
                    value,
                    onValueChange,
                    onValueChangeFinished
                )
            )
            .progressSemantics(value, valueRange, steps),
        contentAlignment = Alignment.CenterStart,
    ) {
        val widthPx = constraints.maxWidth.toFloat()
        // The refs are remembered once but rewritten on every composition, so the drag lambda,
        // which holds the same refs, always sees the current pixel bounds.
        val rangeStart = remember { Ref.FloatRef() }
        val rangeEnd = remember { Ref.FloatRef() }
        rangeStart.element = thumbPx
        // max keeps the end from dropping below the start when the width is less than the thumb
        // diameter. For example, a width of 300 px with a 30 px radius gives 30..270, and a width
        // of 40 gives 30..30.
        rangeEnd.element = max(widthPx - thumbPx, thumbPx)

        // This only sets the starting pixel; with 30..270 and fraction 0.25, that is 90. After
        // that, the position changes through drags or the SideEffect below.
        val dragOffset = remember { mutableFloatStateOf(lerp(rangeStart.element, rangeEnd.element, fraction)) }
        // The drag lambda adds this to the next delta and then resets it to 0.
        val pressOffset = remember { mutableFloatStateOf(0f) }
        // Rebuilt only when valueRange changes. The width, the thumb size and the callback reach
        // it through the refs and the state above, so they need no key.
        val draggableState = remember(valueRange) {
            SliderDraggableState(
                SliderDragOrWebViewLambda(dragOffset, pressOffset, rangeStart, rangeEnd, onValueChangeState, valueRange, 0)
            )
        }
        // Runs after each composition is applied, so changes to value made outside the slider move
        // the thumb. During a drag, dragOffset is left to the drag lambda.
        SideEffect {
            if (!draggableState.isDragging.value) {
                dragOffset.floatValue = lerp(rangeStart.element, rangeEnd.element, fraction)
            }
        }
        val snapAction = SliderSnapAction(
            dragOffset,
            tickFractions,
            rangeStart,
            rangeEnd,
            scope,
            draggableState,
            onValueChangeFinished
        )

        val inactiveTrack = colors.trackColor(enabled, active = false)
        val activeTrack = colors.trackColor(enabled, active = true)
        val inactiveTick = colors.tickColor(enabled, active = false)
        val activeTick = colors.tickColor(enabled, active = true)
        val drawTrack = SliderTrackDrawer(
            thumbPx,
            inactiveTrack,
            trackPx,
            fraction,
            activeTrack,
            tickFractions,
            inactiveTick,
            activeTick
        )
        // The Canvas is the touch target across the full width. Under RTL, reverseDirection flips
        // the drag deltas, so dragging toward the track's end still increases dragOffset.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(thumbRadius * 2)
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                    reverseDirection = isRtl,
                    interactionSource = source,
                    onDragStopped = { velocity -> snapAction(velocity) },
                ),
            onDraw = drawTrack,
        )
        // dragOffset is measured from the start edge, so under RTL it is mirrored from the right,
        // and subtracting thumbPx turns the thumb's centre into its left edge. For example, width
        // 300, radius 30 and offset 90 give 60 in LTR and 180 in RTL.
        val thumbX = (if (isRtl) widthPx - dragOffset.floatValue else dragOffset.floatValue) - thumbPx
        Box(
            modifier = Modifier
                .offset { IntOffset(thumbX.roundToInt(), 0) }
                .size(thumbRadius * 2)
        ) {
            // A disabled thumb has no elevation shadow.
            Surface(
                modifier = Modifier.size(thumbRadius * 2),
                shape = CircleShape,
                color = colors.thumbColor(enabled).value,
                elevation = if (enabled) thumbElevation else 0.dp,
                content = {},
            )
        }
    }
}

/**
 * Animates the thumb from [absolutePreviousDragPixels] to [absoluteOnDistance] once a drag ends,
 * then reports the end of the gesture.
 */
internal suspend fun sliderGestureEndAction(
    draggableState: SliderDraggableState,
    absolutePreviousDragPixels: Float,
    absoluteOnDistance: Float,
    velocity: Float,
    onGestureEnd: (() -> Unit)?,
) {
    // dragBy takes deltas, so each frame sends the distance moved since the previous frame. For
    // example, frames at 110 and then 118, starting from 100, send 10 and then 8.
    draggableState.drag {
        var latest = absolutePreviousDragPixels
        // The 100 ms tween starts with the release velocity, so the settling motion carries on
        // from the finger's movement.
        Animatable(absolutePreviousDragPixels).animateTo(absoluteOnDistance, tween(durationMillis = 100), velocity) {
            dragBy(value - latest)
            latest = value
        }
    }
    // Reached only after the animation completes; if the coroutine is cancelled during it, the
    // callback is skipped.
    onGestureEnd?.invoke()
}
