/*
 * Adapts LazyPagingItems.retry() into a Kotlin no-argument function, so a Compose callback can
 * re-request failed page loads from the paging items it holds.
 */
package cz.o2.active.clean.presentation.account.orders.compose;

import androidx.paging.compose.LazyPagingItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyPagingRetryAction implements Function0 {
    public final int id;
    public final LazyPagingItems pagingItems;

    public LazyPagingRetryAction(LazyPagingItems paging, int id) {
        this.id = id;
        this.pagingItems = paging;
    }

    @Override
    public final Object invoke() {
        // Every id, 0 or any other, calls retry() and returns Unit, so the id does not change what
        // happens.
        switch (this.id) {
            case 0:
                this.pagingItems.retry();
                return Unit.INSTANCE;
            default:
                this.pagingItems.retry();
                return Unit.INSTANCE;
        }
    }
}
