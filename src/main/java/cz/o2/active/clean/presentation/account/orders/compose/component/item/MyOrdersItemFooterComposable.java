/*
 * Replays a Compose call when its recompose scope restarts: the object stores the arguments of the
 * first call, and invoke passes them back with the current Composer. The constructor overload that
 * is chosen fixes the id, and invoke switches on the id to pick the target function.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import cz.o2.active.clean.presentation.common.compose.component.message.MessageColumnKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback: id 0 redraws the order item footer, any other id a message column.
 */
public final class MyOrdersItemFooterComposable implements Function2 {
    public final int id;

    /**
     * Arguments captured from the first composition and passed unchanged on every replay.
     */
    public final Modifier modifier;
    public final StringDesc titleLabel;
    public final StringDesc valueLabel;
    /**
     * Change mask of the original call; invoke sets bit 0 on it before the replay.
     */
    public final int changed;
    public final int defaultMask;

    /**
     * Modifier-first overload, giving id 0; both overloads take the same types, so only the
     * parameter order tells them apart.
     */
    public MyOrdersItemFooterComposable(Modifier modifier, StringDesc titleLabel, StringDesc valueLabel, int changed, int defaultMask) {
        this.id = 0;
        this.modifier = modifier;
        this.titleLabel = titleLabel;
        this.valueLabel = valueLabel;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * StringDesc-first overload, giving id 1, which routes the replay to the message column.
     */
    public MyOrdersItemFooterComposable(StringDesc titleLabel, Modifier modifier, StringDesc valueLabel, int changed, int defaultMask) {
        this.id = 1;
        this.titleLabel = titleLabel;
        this.modifier = modifier;
        this.valueLabel = valueLabel;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is set before Compose's updateChangedFlags adjusts the mask; for example,
                // a stored mask of 6 becomes 7 before that step.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StringDesc titleLabel = this.titleLabel;
                StringDesc valueLabel = this.valueLabel;
                MyOrdersItemFooterKt.FooterLabel(
                        changed,
                        this.defaultMask,
                        composer,
                        this.modifier,
                        titleLabel,
                        valueLabel);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StringDesc descTitle = this.titleLabel;
                StringDesc descValue = this.valueLabel;
                MessageColumnKt.MessageColumn(
                        changed,
                        this.defaultMask,
                        composer,
                        this.modifier,
                        descTitle,
                        descValue);
                return Unit.INSTANCE;
            }
        }
    }
}
