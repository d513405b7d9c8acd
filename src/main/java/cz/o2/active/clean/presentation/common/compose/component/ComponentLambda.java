package cz.o2.active.clean.presentation.common.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import cz.o2.active.clean.presentation.common.compose.component.menu.WideMenuItemsFooterKt;
import cz.o2.active.clean.presentation.common.compose.component.menu.WideMenuItemsHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback shared by three composables that take text, modifier, changed flags and
 * defaults. The variant picks which one runs.
 */
public final class ComponentLambda implements Function2 {
    public final int variant;
    public final StringDesc text;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ComponentLambda(StringDesc stringDesc, Modifier modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.text = stringDesc;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selects which composable to recompose
        switch (this.variant) {
            case 0:
                // The second argument must be an Integer. Its value is unboxed and then ignored.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Or-ing 1 into the changed mask forces this scope to recompose.
                // updateChangedFlags then adjusts the bits for the restart.
                LoadingErrorScreenKt.LoadingErrorMessage(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                WideMenuItemsFooterKt.WideMenuItemsFooter(this.text, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 renders the header, so a new composable needs its own
            // case.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                WideMenuItemsHeaderKt.WideMenuItemsHeader(this.text, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
