/*
 * Holds every argument of one GlideImage call and, when invoked with a Composer and a boxed int,
 * repeats that call with the same values. The image description, content description, layout and
 * drawing options, placeholders, transition factory and listener pass through unchanged; only the
 * two changed-flag words are adjusted before the call.
 */
package com.gardenex.kit.common.presentation.component.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import com.bumptech.glide.integration.compose.Placeholder;
import com.bumptech.glide.integration.compose.Transition;
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GlideImageLambda implements Function2 {
    public final ImageDesc imageDesc;
    public final String contentDescription;
    public final Modifier modifier;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    public final Placeholder placeholder;
    public final Placeholder errorPlaceholder;
    public final Transition.Factory transitionFactory;
    public final Function1 listener;
    /**
     * First changed-flags word. invoke sets its bit 0 before updateChangedFlags, so 0 becomes 1
     * before the update.
     */
    public final int changedBits;
    /**
     * Second changed-flags word, which goes through updateChangedFlags without bit 0 being set.
     */
    public final int changedBits2;
    /**
     * Passed to GlideImage as the last argument, exactly as captured.
     */
    public final int flags;

    public GlideImageLambda(ImageDesc imageDesc, String contentDescription, Modifier modifier, Alignment alignment,
                            ContentScale contentScale, float alpha, ColorFilter colorFilter, Placeholder placeholder,
                            Placeholder errorPlaceholder, Transition.Factory transitionFactory, Function1 listener,
                            int i, int i2, int i3) {
        this.imageDesc = imageDesc;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.placeholder = placeholder;
        this.errorPlaceholder = errorPlaceholder;
        this.transitionFactory = transitionFactory;
        this.listener = listener;
        this.changedBits = i;
        this.changedBits2 = i2;
        this.flags = i3;
    }

    /**
     * The int argument is only unboxed, which throws if it is not a Number; the call uses the
     * Composer cast from the first argument.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();

        // Each value is positional, so this argument order must match GlideImage's parameter list.
        // Swapping placeholder and errorPlaceholder, which share a type, would still compile but
        // would change which image shows.
        GlideImageKt.GlideImage(
                this.imageDesc,
                this.contentDescription,
                this.modifier,
                this.alignment,
                this.contentScale,
                this.alpha,
                this.colorFilter,
                this.placeholder,
                this.errorPlaceholder,
                this.transitionFactory,
                this.listener,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits2),
                this.flags
        );

        return Unit.INSTANCE;
    }
}
