/*
 * Replays either the indeterminate circular progress dialog or the loading error with retry when
 * Compose invokes it with a Composer and an Integer. Both use a stored modifier, text and
 * Function0. The constructor chosen fixes kind: the modifier-first one gives kind 0 and the
 * text-first one gives kind 1. Both targets take the normalized flags and the composer before the
 * modifier, text and callback.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import cz.o2.active.clean.presentation.common.compose.component.LoadingErrorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoadingDialogLambda implements Function2 {
    public final StringDesc desc;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final int changed;
    // selects which composable invoke() calls
    public final int kind;

    /**
     * Kind 0: the Function0 is forwarded to the progress dialog as its last argument.
     */
    public LoadingDialogLambda(Modifier modifier, StringDesc desc, Function0 onRetry, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.desc = desc;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    public LoadingDialogLambda(StringDesc stringDesc, Function0 function0, Modifier modifier, int n) {
        this.kind = 1;
        this.desc = stringDesc;
        this.onRetry = function0;
        this.modifier = modifier;
        this.changed = n;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // A kind other than 0 or 1 matches no case and renders nothing, but invoke still returns
        // Unit.
        switch (n) {
            case 0: {
                // Sets bit 0 of the stored flags before normalizing them; a stored 2 becomes 3.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StringDesc stringDesc = this.desc;
                Function0 function0 = this.onRetry;
                IndeterminateCircularProgressDialogKt.IndeterminateCircularProgressDialog(updatedChanged, composer, this.modifier, stringDesc, function0);
                break;
            }
            case 1: {
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = this.onRetry;
                LoadingErrorScreenKt.LoadingErrorWithRetry(updatedChanged, composer, this.modifier, this.desc, function0);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
