/*
 * Replays a Compose call for a restarted scope: it keeps the action callback, the modifier and the
 * change mask, and invoke passes them back with the current Composer. The id given to the
 * constructor chooses which function is called.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.o2.active.clean.presentation.web.compose.component.WebViewPrintButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback: id 0 redraws the price icon, any other id the web view print button.
 */
public final class MyOrdersItemPriceIconComposable implements Function2 {
    public final int id;

    public final Function0 action;
    public final Modifier modifier;
    public final int changed;

    public MyOrdersItemPriceIconComposable(Function0 action, Modifier modifier, int changed, int id) {
        this.id = id;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.id;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (id) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The last argument is a constant 0 on every replay.
                MyOrdersItemPriceIconKt.renderPriceIcon(
                        this.action, this.modifier, composer, changed, 0);
                return Unit.INSTANCE;
            default:
                int printButtonChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Unlike the id 0 path, this call takes no extra trailing argument.
                WebViewPrintButtonKt.WebViewPrintButton(
                        this.action, this.modifier, composer, printButtonChanged);
                return Unit.INSTANCE;
        }
    }
}
