/*
 * Replays a MinimumTouchTargetEnforcementProvider call for Compose, passing the saved enforce flag
 * and content lambda unchanged. The changed flags get bit 0 set and pass through
 * updateChangedFlags, and the invoke integer argument is cast to Integer but not read.
 */
package touch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.gardenex.kit.common.presentation.component.provider.MinimumTouchTargetEnforcementProviderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MinimumTouchTargetComposable implements Function2 {

    public final boolean $enforce;
    public final ComposableLambdaImpl $content;
    public final int $$changed;

    public MinimumTouchTargetComposable(boolean enforce, ComposableLambdaImpl content, int changedFlags) {
        this.$enforce = enforce;
        this.$content = content;
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ComposableLambdaImpl $content = this.$content;
        // The content is handed over as is, so the provider decides whether and how to render it.
        MinimumTouchTargetEnforcementProviderKt.MinimumTouchTargetEnforcementProvider($enforce, $content, composer, flags);
        return Unit.INSTANCE;
    }
}
