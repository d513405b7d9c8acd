/*
 * Reruns one of four parameterless composables when Compose restarts a scope. The integer
 * functionId picks the target, and the stored changed flags are replayed with the force bit set.
 */
package com.gardenex.kit.common.presentation.component.text.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gardenex.kit.common.presentation.component.SpacersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentPreviewLambda implements Function2 {
    public final int functionId;
    public final int changed;

    /**
     * Takes changed before functionId, the reverse of the field order, so callers must pass the
     * flags first.
     */
    public ComponentPreviewLambda(int changed, int functionId) {
        this.functionId = functionId;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object ignoredFlags) {
        // Selects which composable this restart lambda invokes again
        switch (this.functionId) {
            case 0:
                ((Number) ignoredFlags).intValue();
                // changed | 1 sets bit 0, Compose's force flag, so the composable runs instead of
                // skipping. With changed 0, updateChangedFlags receives 1.
                OutlinedTextFieldKt.LoadingIndicator(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer);
                return Unit.INSTANCE;
            case 1:
                ((Number) ignoredFlags).intValue();
                OutlinedTextFieldKt.TrailingIcon(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer);
                return Unit.INSTANCE;
            case 2:
                ((Number) ignoredFlags).intValue();
                SpacersKt.SmallSpacer(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer);
                return Unit.INSTANCE;
            // Any functionId other than 0, 1 or 2, such as 3 or -1, lands here and draws
            // MediumSpacer.
            default:
                ((Number) ignoredFlags).intValue();
                SpacersKt.MediumSpacer(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer);
                return Unit.INSTANCE;
        }
    }
}
