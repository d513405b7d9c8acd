/*
 * Wraps a call to MediaItemListItemKt.Title as a two-argument function that takes a Composer and
 * an int. Each invocation replays the description, selected state, modifier and flags captured at
 * construction, and the function always returns Unit.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaItemListItemContent implements Function2 {
    public final StringDesc description;
    public final boolean selected;
    public final Modifier modifier;
    public final int changed;

    public MediaItemListItemContent(StringDesc description, boolean selected, Modifier modifier, int changed) {
        this.description = description;
        this.selected = selected;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit is set before RecomposeScopeImplKt.updateChangedFlags adjusts the stored
        // flags, so a stored 4 is passed in as 5.
        MediaItemListItemKt.Title(this.description, this.selected, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
