package cz.o2.active.clean.presentation.common.compose.component.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action whose only effect, for variant 0, is loading a singleton class.
 */
public final class WideMenuItemLambda implements Function0 {
    public final int variant;

    public WideMenuItemLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Reading the field loads the singleton class
                int i = ComposableSingletons$WideMenuItemKt$1.stable;
                return Unit.INSTANCE;
            // Every variant except 0 does nothing and returns Unit.
            default:
                return Unit.INSTANCE;
        }
    }
}
