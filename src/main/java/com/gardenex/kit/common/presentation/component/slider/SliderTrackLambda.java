/*
 * Captures one SliderTrack call and repeats it when invoked with a Composer. Modifier, colours,
 * enabled state, value, step list and both bounds pass through unchanged. The captured changed
 * bits get bit 0 set before updateChangedFlags.
 */
package com.gardenex.kit.common.presentation.component.slider;

import androidx.compose.material.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderTrackLambda implements Function2 {
    public final Modifier modifier;
    public final SliderColors colors;
    public final boolean enabled;
    public final float value;
    public final List steps;
    public final float minValue;
    public final float maxValue;
    public final int changedBits;

    public SliderTrackLambda(Modifier modifier, SliderColors colors, boolean enabled, float value, List steps, float minValue, float maxValue, int changedBits) {
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.value = value;
        this.steps = steps;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.changedBits = changedBits;
    }

    /**
     * The boxed int argument is unboxed and ignored, so only the first argument matters, and it
     * must be a Composer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        SliderKt.SliderTrack(
                this.modifier,
                this.colors,
                this.enabled,
                this.value,
                this.steps,
                this.minValue,
                this.maxValue,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
