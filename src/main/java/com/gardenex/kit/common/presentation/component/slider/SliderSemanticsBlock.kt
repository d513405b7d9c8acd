/*
 * Builds the slider's accessibility semantics. It marks the node disabled when enabled is false
 * and always registers a SetProgress action backed by a SliderStepSnapper built from the range,
 * the step count, the current value and the callbacks.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import kotlin.ranges.ClosedFloatingPointRange

@Suppress("UNCHECKED_CAST")
internal class SliderSemanticsBlock(
    private val enabled: Boolean,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: (() -> Unit)?,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (!enabled) {
            receiver.disabled()
        }
        // The snapper is cast to the Boolean-returning lambda type that SetProgress requires.
        receiver[SemanticsActions.SetProgress] = AccessibilityAction(
            label = null,
            action = SliderStepSnapper(
                valueRange,
                steps,
                value,
                onValueChange,
                onValueChangeFinished,
            ) as (Float) -> Boolean,
        )
    }
}
