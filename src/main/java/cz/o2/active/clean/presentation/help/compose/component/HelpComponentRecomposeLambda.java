package cz.o2.active.clean.presentation.help.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Callback that repeats a FeedbackButton (variant 0) or PrivacyPolicy (any other variant) call
 * with the captured action, modifier and flags.
 */
public final class HelpComponentRecomposeLambda implements Function2 {
    public final int variant;
    public final int changed;
    public final int defaultMask;
    public final Modifier modifier;
    public final Function0 action;

    /**
     * The argument order differs from the field order: variant comes last, after changed and
     * defaultMask.
     */
    public HelpComponentRecomposeLambda(Function0 function0, Modifier modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.action = function0;
        this.modifier = modifier;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // Casting throws if the first argument is not a Composer. The second must be a non-null
        // Integer, but its value is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Sets bit 0 of the captured changed flags before they are passed on. The default
                // mask goes through unchanged.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                int i2 = this.defaultMask;
                HelpFeedbackButtonKt.HelpFeedbackButton(this.action, modifier, composer, a, i2);
                return Unit.INSTANCE;
            // Every variant other than 0 lands here, including values outside 0..1.
            default:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier2 = this.modifier;
                int i3 = this.defaultMask;
                HelpPrivacyPolicyKt.PrivacyPolicy(this.action, modifier2, composer, a2, i3);
                return Unit.INSTANCE;
        }
    }
}
