/*
 * Clamps an incoming slider value into a range, optionally snaps it to the nearest evenly spaced
 * step, and reports it through the callbacks only when it differs from the previous value. invoke
 * returns that decision as a Boolean, so a caller can tell whether any callback ran.
 */
package com.gardenex.kit.common.presentation.component.slider;

import androidx.compose.ui.util.MathHelpersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class SliderStepSnapper implements Function1 {
    public final ClosedFloatingPointRange valueRange;
    public final int steps;
    /**
     * Compared by exact float equality, so a snapped value that differs by any amount counts as a
     * change.
     */
    public final float previousValue;
    public final Function1 onValueChange;
    public final Function0 onValueChangeFinished;

    public SliderStepSnapper(ClosedFloatingPointRange valueRange, int steps, float previousValue,
                             Function1 onValueChange, Function0 onValueChangeFinished) {
        this.valueRange = valueRange;
        this.steps = steps;
        this.previousValue = previousValue;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
    }

    @Override
    public final Object invoke(Object value) {
        float currentValue = ((Number) value).floatValue();
        // Clamping happens first, so a value of 12 in a 0 to 10 range is treated as 10 before
        // snapping.
        float interpolated = RangesKt.coerceIn(currentValue, ((Number) this.valueRange.getStart()).floatValue(), ((Number) this.valueRange.getEndInclusive()).floatValue());
        float snappedValue;

        if (this.steps > 0) {
            // Snap to the closest of the evenly spaced step positions across the range.
            int totalStepSpace = this.steps + 1;
            // Holds the smallest distance seen so far. It starts at the largest float, so the
            // first position always wins at first.
            float previousSnappedValue = Float.MAX_VALUE;
            snappedValue = interpolated;
            int iteration = 0;

            while (true) {
                // Positions lie at iteration/(steps+1) of the range for iteration 0 through
                // steps+1, giving steps+2 positions including both ends. For range 0 to 10 with 4
                // steps they are 0, 2, 4, 6, 8 and 10.
                float intervalValue = (float) iteration / (float) totalStepSpace;
                float stepSlotValue = MathHelpersKt.lerp(((Number) this.valueRange.getStart()).floatValue(), ((Number) this.valueRange.getEndInclusive()).floatValue(), intervalValue);
                float valueDifference = stepSlotValue - interpolated;

                // The less-or-equal comparison makes the later, larger position win a tie. In the
                // 0 to 10 range with 4 steps, 5 is 1 away from both 4 and 6 and snaps to 6.
                if (Math.abs(valueDifference) <= previousSnappedValue) {
                    previousSnappedValue = Math.abs(valueDifference);
                    snappedValue = stepSlotValue;
                }

                if (iteration == totalStepSpace) {
                    break;
                }

                iteration++;
            }
        } else {
            // With zero or negative steps, the clamped value is used without snapping.
            snappedValue = interpolated;
        }

        boolean valueChanged = snappedValue != this.previousValue;

        if (valueChanged) {
            this.onValueChange.invoke(snappedValue);

            // The finish callback is optional and runs right after onValueChange, and only when
            // the value changed.
            if (this.onValueChangeFinished != null) {
                this.onValueChangeFinished.invoke();
            }
        }

        return valueChanged;
    }
}
