/*
 * Replays an AudiobookPlayerMediaInfo call with the arguments captured at construction and the
 * Composer handed to invoke.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.info;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiscTitleTextUpdateScope implements Function2 {
    public final Modifier modifier;
    public final AudiobookPlayerMediaInfoUiState state;
    public final boolean highlightOnChange;
    public final float widthFraction;
    public final int defaults;
    /**
     * Only changed is rewritten before the replay; defaults is forwarded exactly as stored.
     */
    public final int changed;
    public final int titleMaxLines;
    public final TextStyle titleStyle;
    public final TextStyle subtitleStyle;

    public DiscTitleTextUpdateScope(final AudiobookPlayerMediaInfoUiState state, final Modifier modifier, final float widthFraction, final boolean highlightOnChange, final int titleMaxLines, final TextStyle titleStyle, final TextStyle subtitleStyle, final int changed, final int defaults) {
        this.state = state;
        this.modifier = modifier;
        this.widthFraction = widthFraction;
        this.highlightOnChange = highlightOnChange;
        this.titleMaxLines = titleMaxLines;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object composer, Object force) {
        // ORing in 1 sets the force bit of the changed mask, so the replay runs the media info
        // body again instead of skipping. The fields are copied to locals and passed in
        // constructor order, with the Composer and the two masks last.
        final int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        final AudiobookPlayerMediaInfoUiState state = this.state;
        final Modifier modifier = this.modifier;
        final float widthFraction = this.widthFraction;
        final boolean highlightOnChange = this.highlightOnChange;
        final int titleMaxLines = this.titleMaxLines;
        final TextStyle titleStyle = this.titleStyle;
        final TextStyle subtitleStyle = this.subtitleStyle;
        AudiobookPlayerMediaInfoKt.AudiobookPlayerMediaInfo(state, modifier, widthFraction, highlightOnChange, titleMaxLines, titleStyle, subtitleStyle, (Composer) composer, n, this.defaults);
        return Unit.INSTANCE;
    }
}
