package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState;

import cz.o2.active.clean.presentation.help.compose.component.HelpHtmlHeaderTextKt;
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes one of two composables with the item, modifier and flags captured
 * at construction. The kind decides the cast applied to item.
 */
public final class DiscItemOrHtmlHeaderLambda implements Function2 {

    // Selects which composable is restarted: 0 = disc item, otherwise help HTML header text.
    public final int kind;
    public final Object item;
    public final Modifier modifier;
    public final int changed;
    public final int changed2;

    /**
     * Argument order differs from field order: i is the changed flags, i2 the second flag word
     * passed through unchanged, and i3 the kind.
     */
    public DiscItemOrHtmlHeaderLambda(Object item, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.item = item;
        this.modifier = modifier;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Object obj3 = this.item;
        int i2 = this.changed2;
        switch (i) {
            case 0:
                // OR-ing 1 into the captured flags marks the restarted call as forced, so it does
                // not skip on unchanged inputs.
                AudiobookTrackListDiscItemKt.AudiobookTrackListDiscItem((AudiobookTrackListItemUiState.Disc) obj3, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), i2);
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                HelpHtmlHeaderTextKt.HtmlHeaderText((HelpItemUiState.HtmlText) obj3, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), i2);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }
}
