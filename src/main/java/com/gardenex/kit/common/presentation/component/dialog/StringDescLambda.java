/*
 * Replays one of two text composables with a single StringDesc. Kind 0 renders AlertDialogMessage,
 * and any other kind renders SupportText from the outlined text field. invoke takes a Composer and
 * an Integer, ignores the Integer's value, normalizes the stored flags with bit 0 set and returns
 * Unit.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;
import com.gardenex.kit.common.presentation.component.text.input.OutlinedTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringDescLambda implements Function2 {
    // selects which composable invoke() calls
    public final int kind;
    public final StringDesc desc;
    public final int changed;

    public StringDescLambda(StringDesc desc, int changed, int kind) {
        this.kind = kind;
        this.desc = desc;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // A stored changed of 4 becomes 5 before normalizing.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AlertDialogKt.AlertDialogMessage(this.desc, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, including negative values.
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OutlinedTextFieldKt.SupportText(this.desc, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
