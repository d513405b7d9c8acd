/*
 * Wraps one of two composable calls as a two-argument function so the Compose runtime can run it
 * again with a fresh Composer. Kind 0 calls the audiobook disc item and any other kind calls the
 * help HTML header text. The item, modifier and both flag words are captured at construction and
 * reused unchanged on every invoke; only the Composer comes from the caller.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState;

import cz.o2.active.clean.presentation.help.compose.component.HelpHtmlHeaderTextKt;
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiscItemOrHtmlHeaderLambda implements Function2 {

    // Selects which composable is restarted: 0 = disc item, otherwise help HTML header text.
    public final int kind;
    /**
     * Cast to the Disc state when kind is 0 and to HelpItemUiState.HtmlText otherwise, so it must
     * match kind or invoke throws ClassCastException.
     */
    public final Object item;
    public final Modifier modifier;
    public final int changed;
    public final int changed2;

    /**
     * Argument order differs from field order: changed2 is the second flag word, passed through
     * unchanged, and the kind comes last.
     */
    public DiscItemOrHtmlHeaderLambda(Object item, Modifier modifier, int changed, int changed2, int kind) {
        this.kind = kind;
        this.item = item;
        this.modifier = modifier;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArgument, Object flagsArgument) {
        Composer composer = (Composer) composerArgument;
        ((Integer) flagsArgument).getClass();
        switch (this.kind) {
            case 0:
                // Bit 0 is set on the captured flags before updateChangedFlags rewrites them for
                // the callee, and the same pattern is used in the default branch.
                AudiobookTrackListDiscItemKt.AudiobookTrackListDiscItem((AudiobookTrackListItemUiState.Disc) this.item, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            default:
                HelpHtmlHeaderTextKt.HtmlHeaderText((HelpItemUiState.HtmlText) this.item, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
        }
    }
}
