/*
 * Replays a saved spacer call for Compose, keeping the scope, size and changed flags from the
 * first call. The kind chooses which spacer function runs: a row spacer for 0 and a column spacer
 * for any other value. The integer argument to invoke is cast to Integer and otherwise unused.
 */
package spacer;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gardenex.kit.common.presentation.component.SpacersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopedSpacerComposable implements Function2 {
    public final int $kind;
    public final Object $scope;
    public final float $size;
    public final int $$changed;

    /**
     * The parameter order differs from the field order: scope, size, flags, and then kind last.
     */
    public ScopedSpacerComposable(Object scope, float size, int changedFlags, int kind) {
        this.$kind = kind;
        this.$scope = scope;
        this.$size = size;
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.$kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // kind 0 places the spacer in a row, any other kind in a column
        switch (kind) {
            case 0:
                int rowFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The scope must be a RowScopeInstance when kind is 0, or this cast throws
                // ClassCastException.
                SpacersKt.RowSpacer((RowScopeInstance) this.$scope, this.$size, composer, rowFlags);
                return Unit.INSTANCE;
            default:
                int columnFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // For any nonzero kind the scope must be a ColumnScopeInstance, or this cast
                // throws ClassCastException.
                SpacersKt.ColumnSpacer((ColumnScopeInstance) this.$scope, this.$size, composer, columnFlags);
                return Unit.INSTANCE;
        }
    }
}
