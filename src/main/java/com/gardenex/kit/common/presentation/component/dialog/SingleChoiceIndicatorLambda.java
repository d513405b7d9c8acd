/*
 * Replays SingleChoiceSelectionIndicatorItem with a stored item, selection callback, modifier and
 * two paddings when Compose invokes it with a Composer and an Integer. The stored flags are
 * normalized with bit 0 set before the call, and Unit is returned.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionIndicatorDialogItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleChoiceIndicatorLambda implements Function2 {
    public final SingleChoiceSelectionIndicatorDialogItem item;
    public final Function1 onSelect;
    public final Modifier modifier;
    /**
     * Both paddings are plain floats, so constructor callers must pass horizontal before vertical.
     * A swap compiles and appears only as wrong spacing.
     */
    public final float horizontalPadding;
    public final float verticalPadding;
    public final int changed;

    public SingleChoiceIndicatorLambda(SingleChoiceSelectionIndicatorDialogItem item, Function1 onSelect, Modifier modifier, float horizontalPadding, float verticalPadding, int changed) {
        this.item = item;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Casting the first argument to Composer throws ClassCastException if Compose passes
        // anything else.
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // Sets bit 0 before updateChangedFlags; a stored 2 becomes 3.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float horizontalPadding = this.horizontalPadding;
        float verticalPadding = this.verticalPadding;
        SingleChoiceSelectionDialogKt.SingleChoiceSelectionIndicatorItem(this.item, this.onSelect, this.modifier, horizontalPadding, verticalPadding, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
