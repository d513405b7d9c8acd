/*
 * A Kotlin no-argument function that returns Unit for every id; apart from the static field read
 * for id 0, it has no effect, so it serves as an empty callback.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyOrdersItemEmptyAction implements Function0 {
    public final int id;

    public MyOrdersItemEmptyAction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                // Reading the static field makes sure the singleton lambda class is initialized.
                int singletonId = ComposableSingletons$MyOrdersItemPriceIconKt$1.id;
                return Unit.INSTANCE;
            }
            // Ids 1 to 4, and any other id, return at once with no side effect.
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
