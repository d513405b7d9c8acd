/*
 * Kotlin no-argument callback bound to a MyAccountActivity, where the index fixed at construction
 * picks which activity method runs. Index 0 calls onCallbackInvoked, any other value calls
 * onSecondaryCallbackInvoked, and both paths return Unit.INSTANCE.
 */
package cz.o2.domobilu.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyAccountCallback implements Function0 {

    public final MyAccountActivity activity;
    public final int actionIndex;

    public MyAccountCallback(MyAccountActivity activity, int index) {
        this.actionIndex = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MyAccountActivity activity = this.activity;
        switch (actionIndex) {
            case 0:
                activity.onCallbackInvoked();
                return Unit.INSTANCE;
            default:
                activity.onSecondaryCallbackInvoked();
                return Unit.INSTANCE;
        }
    }
}
