/*
 * Supplies a Function0 whose invoke has no visible effect and always returns Unit, so one class
 * can serve as several empty callbacks picked by an integer.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposableSingletonLambda implements Function0 {
    public final int changed;

    public ComposableSingletonLambda(int kind) {
        this.changed = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 2 read a ZERO field from a named class and discard it. Kinds 3 to 6 and any
        // other value go straight to returning Unit, so an unknown kind never throws.
        switch (this.changed) {
            case 0: {
                int i = ComposableSingletons$InfoAlertDialogKt$1.ZERO;
                return Unit.INSTANCE;
            }
            case 1: {
                int i = ComposableSingletons$SingleChoiceSelectionDialogKt$1.ZERO;
                return Unit.INSTANCE;
            }
            case 2: {
                int i = ComposableSingletons$SingleChoiceSelectionDialogKt$3.ZERO;
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                return Unit.INSTANCE;
            }
            case 5: {
                return Unit.INSTANCE;
            }
            case 6: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
