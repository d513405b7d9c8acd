/*
 * Handles a tap by passing the coroutine scope, two null arguments, a new
 * SliderKt$sliderTapModifier$2$1$1$2$1 built from the draggable state and the pressed state, and
 * the value 3 to BuildersKt.c, then returns Unit.
 */
package com.gardenex.kit.common.presentation.component.slider;

import androidx.compose.foundation.gestures.DraggableState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class SliderTapHandler implements Function1 {
    public final ContextScope scope;
    public final DraggableState draggableState;
    public final MutableState pressedState;

    public SliderTapHandler(ContextScope scope, DraggableState draggableState, MutableState pressedState) {
        this.scope = scope;
        this.draggableState = draggableState;
        this.pressedState = pressedState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws a ClassCastException if invoke receives anything other than an Offset.
        Offset offsetValue = (Offset) obj;
        BuildersKt.c(this.scope, null, null, new SliderKt$sliderTapModifier$2$1$1$2$1(this.draggableState, this.pressedState, null), 3);
        return Unit.INSTANCE;
    }
}
