package cz.o2.active.clean.presentation.common.compose.component.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-op action. Its variant decides which of two singleton classes gets loaded.
 */
public final class LazyPagingColumnLambda implements Function0 {
    public final int variant;

    public LazyPagingColumnLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // Reading the field loads the singleton class
        switch (this.variant) {
            case 0:
                int i = ComposableSingletons$LazyPagingColumnKt$1.stable;
                return Unit.INSTANCE;
            // Any variant except 0 loads the second class.
            default:
                int i2 = ComposableSingletons$LazyPagingColumnKt$2.stable;
                return Unit.INSTANCE;
        }
    }
}
