/*
 * Captures the arguments of one SliderBox call, including the box scope it is drawn in and the
 * base Modifier companion, and repeats that call when invoked with a Composer. Value, interaction
 * source, colours, enabled state and both bounds pass through as captured. Only the changed flags
 * are updated, by setting bit 0 and calling updateChangedFlags.
 */
package com.gardenex.kit.common.presentation.component.slider;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.material.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderBoxLambda implements Function2 {
    /**
     * The box scope is held as a field, so the repeated call draws within the same scope object as
     * the first call.
     */
    public final BoxScopeInstance boxScope;
    public final Modifier.Companion companion;
    public final float value;
    public final MutableInteractionSource interactionSource;
    public final SliderColors colors;
    public final boolean enabled;
    /**
     * Both bounds are stored as given; nothing here checks that minValue is not greater than
     * maxValue.
     */
    public final float minValue;
    public final float maxValue;
    public final int changedBits;

    public SliderBoxLambda(BoxScopeInstance boxScope, Modifier.Companion companion, float value, MutableInteractionSource interactionSource, SliderColors colors, boolean enabled, float minValue, float maxValue, int changedBits) {
        this.boxScope = boxScope;
        this.companion = companion;
        this.value = value;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.enabled = enabled;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.changedBits = changedBits;
    }

    /**
     * The boxed int is unboxed and ignored; the first argument must be a Composer.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        SliderKt.SliderBox(
                this.boxScope,
                this.companion,
                this.value,
                this.interactionSource,
                this.colors,
                this.enabled,
                this.minValue,
                this.maxValue,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
