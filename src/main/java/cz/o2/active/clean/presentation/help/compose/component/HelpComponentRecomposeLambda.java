/*
 * Re-runs one of two help composables during recomposition. invoke takes the Composer and an
 * Integer argument, then calls HelpFeedbackButton for variant 0 and PrivacyPolicy for any other
 * variant. Both calls get the stored action, modifier and default mask.
 */
package cz.o2.active.clean.presentation.help.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HelpComponentRecomposeLambda implements Function2 {
    public final int variant;
    public final int changed;
    public final int defaultMask;
    public final Modifier modifier;
    public final Function0 action;

    public HelpComponentRecomposeLambda(Function0 action, Modifier modifier, int changed, int defaultMask, int variant) {
        this.variant = variant;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.variant) {
            case 0:
                // The stored flags get their lowest bit set before updateChangedFlags, so changed
                // 6 is passed on as 7.
                HelpFeedbackButtonKt.HelpFeedbackButton(this.action, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            default:
                HelpPrivacyPolicyKt.PrivacyPolicy(this.action, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
        }
    }
}
