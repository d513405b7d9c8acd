/*
 * Replays a SizedSpacer call for Compose with the saved size and changed flags, marking the flags
 * with bit 0 before updateChangedFlags adjusts them.
 */
package spacer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gardenex.kit.common.presentation.component.SpacersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerComposable implements Function2 {

    public final float $size;
    public final int $$changed;

    /**
     * The flags come first and the size second, the reverse of the field declarations.
     */
    public SpacerComposable(int changedFlags, float size) {
        this.$size = size;
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SpacersKt.SizedSpacer(this.$size, composer, flags);
        return Unit.INSTANCE;
    }
}
