/*
 * Zero-argument function whose invoke returns Unit.INSTANCE whatever the variant.
 */
package cz.o2.active.clean.presentation.common.compose.component.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Empty click action of the wide menu item previews.
 */
public final class WideMenuItemLambda implements Function0 {
    public final int variant;

    public WideMenuItemLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Both branches return the same value, so the variant makes no observable difference.
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
