package cz.o2.active.clean.domain.usecase.action.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.ProducerScope;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared callback body: kind 0 acts on the event bus with a purchase state callback,
 * any other kind emits Unit into a producer scope.
 */
public final class FavoritesEventFunction implements Function0 {
    /**
     * This selects the branch in invoke. Only 0 is special; every other value takes the
     * producer-scope path.
     */
    public final int kind;
    public final Object target;

    public FavoritesEventFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For kind 0, target must be a PurchaseStateChangedUseCase.Callback, or this cast
                // throws ClassCastException.
                EventBus.b().m((PurchaseStateChangedUseCase.Callback) this.target);
                return Unit.INSTANCE;
            default:
                Unit unit = Unit.INSTANCE;
                // Every nonzero kind casts target to ProducerScope. A mismatched target throws
                // ClassCastException.
                ProducerScope scope = (ProducerScope) this.target;
                scope.H(unit);
                return unit;
        }
    }
}
