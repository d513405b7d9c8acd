package cz.o2.active.clean.presentation.help.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each instance runs one fixed branch chosen by variant. Reading it has no other effect, and the
 * result is always Unit.
 */
public final class HelpComponentLambda implements Function0 {
    public final int variant;

    public HelpComponentLambda(int i) {
        this.variant = i;
    }

    /**
     * Variant 0 initializes the feedback-button singletons, variant 1 the privacy-policy
     * singletons, and any other value does nothing.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object e() {
        switch (this.variant) {
            case 0:
                // reading the field forces the class's static initialization
                int i = ComposableSingletons$HelpFeedbackButtonKt$1.classInit;
                return Unit.a;
            case 1:
                int i2 = ComposableSingletons$HelpPrivacyPolicyKt$1.classInit;
                return Unit.a;
            default:
                return Unit.a;
        }
    }
}
