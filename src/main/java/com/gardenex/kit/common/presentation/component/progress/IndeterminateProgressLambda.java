/*
 * Calls again one of four composables that each take only a modifier, a Composer, a changed-flags
 * word and a flags word. The constructor records which one to use. invoke copies every captured
 * value into a local and then switches to the chosen callee. Values 0, 1 and 2 pick their own
 * callee, and any other value picks the bottom sheet handle.
 */
package com.gardenex.kit.common.presentation.component.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.o2.active.clean.presentation.account.orders.compose.component.item.MyOrdersItemDividerKt;
import cz.o2.active.clean.presentation.medialist.compose.component.header.BottomSheetHeaderHandleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndeterminateProgressLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int changedBits;
    public final int flags;

    /**
     * The constructor takes the modifier, changed bits, flags and then the variant, which differs
     * from the field order; new IndeterminateProgressLambda(m, 0, 0, 2) renders the divider.
     */
    public IndeterminateProgressLambda(Modifier modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = modifier;
        this.changedBits = i;
        this.flags = i2;
    }

    // Each variant recomposes a different modifier-only composable.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int i2 = this.flags;
        int i3 = this.changedBits;
        Modifier modifier = this.modifier;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Every branch sets bit 0 of the changed bits before updateChangedFlags and passes
                // the flags word through untouched.
                IndeterminateCircularProgressIndicatorKt.IndeterminateCircularProgressIndicator(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                IndeterminateCircularProgressScreenKt.IndeterminateCircularProgressScreen(modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                MyOrdersItemDividerKt.MyOrdersItemDivider(modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            // Covers variant 3 and also any out-of-range value, such as 7 or -1.
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                BottomSheetHeaderHandleKt.BottomSheetHeaderHandle(modifier, composer4, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
        }
    }
}
