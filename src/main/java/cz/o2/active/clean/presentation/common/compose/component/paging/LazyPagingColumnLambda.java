/*
 * Zero-argument function; invoke returns Unit.INSTANCE for every variant value.
 */
package cz.o2.active.clean.presentation.common.compose.component.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-op action of the paging previews (two variants).
 */
public final class LazyPagingColumnLambda implements Function0 {
    /**
     * Set at construction; invoke returns the same result for any value.
     */
    public final int variant;

    public LazyPagingColumnLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
