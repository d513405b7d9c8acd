package cz.o2.active.clean.presentation.help.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each instance stands for one preview's click action; the result is always Unit.
 */
public final class HelpComponentLambda implements Function0 {
    public final int variant;

    public HelpComponentLambda(int variant) {
        this.variant = variant;
    }

    /**
     * The empty click action of the feedback-button (0) and privacy-policy (1) previews.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
