/*
 * Captures one SliderStyled call and repeats it with the Composer given to invoke. Enabled state,
 * value, step list, colours, track height, interaction source, modifier, thumb size and both
 * bounds are forwarded in that order. The changed flags get bit 0 set before updateChangedFlags.
 */
package com.gardenex.kit.common.presentation.component.slider;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderStyledLambda implements Function2 {
    public final boolean enabled;
    public final float value;
    /**
     * A raw List with no element type; whatever it holds is handed to SliderStyled unchecked.
     */
    public final List steps;
    public final SliderColors colors;
    public final float trackHeight;
    public final MutableInteractionSource interactionSource;
    public final Modifier modifier;
    public final float thumbSize;
    public final float minValue;
    public final float maxValue;
    public final int changedBits;

    /**
     * The unnamed floats map by position: f is trackHeight, f2 is thumbSize and f3 is maxValue,
     * with minValue between the last two. Swapping arguments here silently changes sizes instead
     * of failing.
     */
    public SliderStyledLambda(boolean enabled, float value, List steps, SliderColors colors, float f, MutableInteractionSource interactionSource, Modifier modifier, float f2, float minValue, float f3, int i) {
        this.enabled = enabled;
        this.value = value;
        this.steps = steps;
        this.colors = colors;
        this.trackHeight = f;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.thumbSize = f2;
        this.minValue = minValue;
        this.maxValue = f3;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        SliderKt.SliderStyled(
                this.enabled,
                this.value,
                this.steps,
                this.colors,
                this.trackHeight,
                this.interactionSource,
                this.modifier,
                this.thumbSize,
                this.minValue,
                this.maxValue,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
