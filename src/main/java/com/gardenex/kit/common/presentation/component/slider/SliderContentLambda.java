/*
 * Captures one SliderContent call and repeats it with a supplied Composer. It holds the same
 * callback, value range, step range, float state and raw value that SliderValueSyncAction works
 * with. These are forwarded in that order, with the changed flags updated by setting bit 0 and
 * calling updateChangedFlags.
 */
package com.gardenex.kit.common.presentation.component.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderContentLambda implements Function2 {
    public final Function1 onValueChange;
    public final ClosedFloatingPointRange valueRange;
    public final ClosedFloatingPointRange stepRange;
    /**
     * The float state is held by reference, so the repeated call sees the state's current value.
     * rawValue, by contrast, is a float fixed at capture time.
     */
    public final MutableFloatState valueState;
    public final float rawValue;
    public final int changedBits;

    public SliderContentLambda(Function1 onValueChange, ClosedFloatingPointRange valueRange,
                               ClosedFloatingPointRange stepRange, MutableFloatState valueState, float rawValue, int changedBits) {
        this.onValueChange = onValueChange;
        this.valueRange = valueRange;
        this.stepRange = stepRange;
        this.valueState = valueState;
        this.rawValue = rawValue;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        SliderKt.SliderContent(
                this.onValueChange,
                this.valueRange,
                this.stepRange,
                this.valueState,
                this.rawValue,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
