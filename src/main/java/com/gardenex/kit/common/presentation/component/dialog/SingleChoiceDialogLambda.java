/*
 * Replays SingleChoiceSelectionItem with a stored item, selection callback, modifier and three
 * float measurements when Compose invokes it with a Composer and an Integer. The stored flags are
 * normalized with bit 0 set, and the call returns Unit.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionDialogItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleChoiceDialogLambda implements Function2 {
    public final SingleChoiceSelectionDialogItem item;
    public final Function1 onSelect;
    public final Modifier modifier;
    /**
     * The three floats reach SingleChoiceSelectionItem in the order offsetX, offsetY, spacing.
     * They all share the type float, so swapped constructor arguments still compile and only show
     * up on screen.
     */
    public final float offsetX;
    public final float offsetY;
    public final float spacing;
    public final int changed;

    public SingleChoiceDialogLambda(SingleChoiceSelectionDialogItem item, Function1 onSelect, Modifier modifier, float offsetX, float offsetY, float spacing, int changed) {
        this.item = item;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.spacing = spacing;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // Sets bit 0 before normalizing; a stored 0 becomes 1.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float f = this.offsetY;
        float f2 = this.spacing;
        SingleChoiceSelectionDialogKt.SingleChoiceSelectionItem(this.item, this.onSelect, this.modifier, this.offsetX, f, f2, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
