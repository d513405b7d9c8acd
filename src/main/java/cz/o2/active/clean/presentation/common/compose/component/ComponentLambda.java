/*
 * Two-argument function that re-runs one of three composables with the text, modifier and masks it
 * captured. The variant chosen at construction picks the composable. invoke takes the Composer
 * from its first argument and ignores the value of its second.
 */
package cz.o2.active.clean.presentation.common.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import cz.o2.active.clean.presentation.common.compose.component.menu.WideMenuItemsFooterKt;
import cz.o2.active.clean.presentation.common.compose.component.menu.WideMenuItemsHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentLambda implements Function2 {
    /**
     * 0 selects LoadingErrorMessage, 1 selects WideMenuItemsFooter, and any other value selects
     * WideMenuItemsHeader.
     */
    public final int variant;
    public final StringDesc text;
    public final Modifier modifier;
    /**
     * Changed mask of the first call; invoke ORs in the low bit before passing it through
     * updateChangedFlags, so 6 becomes 7.
     */
    public final int changed;
    /**
     * Default mask, passed unchanged so parameters that were defaulted stay defaulted on the
     * re-run.
     */
    public final int defaults;

    public ComponentLambda(StringDesc text, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Selects which composable to recompose
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LoadingErrorScreenKt.LoadingErrorMessage(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WideMenuItemsFooterKt.WideMenuItemsFooter(this.text, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // No check for a specific value here, so negative or larger variants also reach the
            // header.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WideMenuItemsHeaderKt.WideMenuItemsHeader(this.text, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
