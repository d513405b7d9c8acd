/*
 * Captures one AnimatedDeterminateProgress call and repeats it with a supplied Composer. Progress,
 * modifier, both colours, duration and gap size pass through unchanged.
 */
package com.gardenex.kit.common.presentation.component.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedProgressLambda implements Function2 {
    public final float progress;
    public final Modifier modifier;
    /**
     * Both colours are carried as raw long values, not as wrapped objects.
     */
    public final long color;
    public final long trackColor;
    public final int animationDuration;
    public final float gapSize;
    /**
     * Despite its name, this value is passed as a plain argument after gapSize, with no flag
     * update.
     */
    public final int changedBits;
    /**
     * This is the word that invoke turns into the changed flags, by setting bit 0 and calling
     * updateChangedFlags.
     */
    public final int changedBits2;
    /**
     * Handed over unchanged as the final argument.
     */
    public final int flags;

    public AnimatedProgressLambda(float progress, Modifier modifier, long color, long trackColor,
                                  int animationDuration, float gapSize, int changedBits, int changedBits2, int flags) {
        this.progress = progress;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        this.animationDuration = animationDuration;
        this.gapSize = gapSize;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();

        AnimatedDeterminateCircularProgressIndicatorKt.AnimatedDeterminateProgress(
                this.progress,
                this.modifier,
                this.color,
                this.trackColor,
                this.animationDuration,
                this.gapSize,
                this.changedBits,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits2 | 1),
                this.flags
        );

        return Unit.INSTANCE;
    }
}
