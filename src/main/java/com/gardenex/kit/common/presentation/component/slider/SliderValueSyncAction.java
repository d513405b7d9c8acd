/*
 * Pushes a mapped raw value into a shared float state when it has moved far enough. invoke maps
 * rawValue through the onValueChange function, compares the result with the state's current value,
 * and writes the result back only when two conditions both hold.
 */
package com.gardenex.kit.common.presentation.component.slider;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderValueSyncAction implements Function0 {
    public final ClosedFloatingPointRange valueRange;
    public final Function1 onValueChange;
    public final float rawValue;
    public final MutableFloatState valueState;
    public final ClosedFloatingPointRange stepRange;

    public SliderValueSyncAction(ClosedFloatingPointRange valueRange, Function1 onValueChange,
                                 float rawValue,
                                 MutableFloatState valueState, ClosedFloatingPointRange stepRange) {
        this.valueRange = valueRange;
        this.onValueChange = onValueChange;
        this.rawValue = rawValue;
        this.valueState = valueState;
        this.stepRange = stepRange;
    }

    @Override
    public final Object invoke() {
        // Only update the state when the change exceeds a thousandth of the range.
        float snapThreshold = (((Number) this.valueRange.getEndInclusive()).floatValue() - ((Number) this.valueRange.getStart()).floatValue()) / 1000;
        // The function acts as a mapping here: its return value is read as a Number, so it must
        // return one.
        float mappedRawValue = ((Number) this.onValueChange.invoke(this.rawValue)).floatValue();
        float currentPosition = this.valueState.getValue();

        // Besides the threshold, the current state must lie inside stepRange. With a 0 to 100
        // range the threshold is 0.1, so a mapped 50.05 against a state of 50 is skipped while
        // 50.2 is written, provided 50 is in stepRange. A range like 10 to 10 gives a threshold of
        // 0, so any nonzero difference passes.
        if (Math.abs(mappedRawValue - currentPosition) > snapThreshold && this.stepRange.contains(this.valueState.getValue())) {
            this.valueState.setValue(mappedRawValue);
        }

        return Unit.INSTANCE;
    }
}
