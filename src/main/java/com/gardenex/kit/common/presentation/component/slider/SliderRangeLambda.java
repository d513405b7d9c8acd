/*
 * Captures all arguments of one SliderRange call and repeats them when invoked with a Composer and
 * a boxed int. The value, both callbacks, modifier, enabled state, three bound floats, value
 * range, step count, interaction source and colours are forwarded in order. The first changed word
 * gets bit 0 set, and both words go through updateChangedFlags.
 */
package com.gardenex.kit.common.presentation.component.slider;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderRangeLambda implements Function2 {
    public final float value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final float minBound;
    public final float maxBound;
    /**
     * Filled from the constructor's seventh parameter, bound5, and passed as the seventh argument
     * of SliderRange.
     */
    public final float step;
    public final ClosedFloatingPointRange valueRange;
    /**
     * Integer step count, separate from the float step field; both are forwarded as captured.
     */
    public final int steps;
    /**
     * This class invokes none of the callbacks itself; it only hands them on.
     */
    public final Function0 onValueChangeFinished;
    public final MutableInteractionSource interactionSource;
    public final SliderColors colors;
    /**
     * Of the two changed-flag words, only this one has bit 0 set before updateChangedFlags, so 2
     * becomes 3 before the update. The second word is updated as it is.
     */
    public final int changedBits;
    public final int changedBits2;

    public SliderRangeLambda(float value, Function1 onValueChange, Modifier modifier, boolean enabled, float minBound, float maxBound, float bound5, ClosedFloatingPointRange valueRange, int steps, Function0 onValueChangeFinished, MutableInteractionSource interactionSource, SliderColors colors, int changedBits, int changedBits2) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.step = bound5;
        this.valueRange = valueRange;
        this.steps = steps;
        this.onValueChangeFinished = onValueChangeFinished;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        SliderKt.SliderRange(
                this.value,
                this.onValueChange,
                this.modifier,
                this.enabled,
                this.minBound,
                this.maxBound,
                this.step,
                this.valueRange,
                this.steps,
                this.onValueChangeFinished,
                this.interactionSource,
                this.colors,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits2));
        return Unit.INSTANCE;
    }
}
