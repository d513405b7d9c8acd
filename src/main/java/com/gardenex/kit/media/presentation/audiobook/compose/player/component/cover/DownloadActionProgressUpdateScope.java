/*
 * Replays a CoverCard call during recomposition: the constructor stores the state, modifier, width
 * fraction, shape, colour and both masks, and invoke passes them back with the Composer it
 * receives.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadActionProgressUpdateScope implements Function2 {
    public final int changed;
    public final AudiobookPlayerCoverImagesUiState state;
    public final Modifier modifier;
    public final float widthFraction;
    public final Shape roundShape;
    public final long color;
    public final int defaults;

    public DownloadActionProgressUpdateScope(final AudiobookPlayerCoverImagesUiState state, final Modifier modifier, final float widthFraction, final Shape roundShape, final long color, final int changed, final int defaults) {
        this.state = state;
        this.modifier = modifier;
        this.widthFraction = widthFraction;
        this.roundShape = roundShape;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object composer, final Object force) {
        // The changed mask gets bit 0, Compose's force flag, before updateChangedFlags normalises
        // it, while defaults is passed through untouched, so whatever it recorded about the first
        // call stays the same on every replay.
        com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.AudiobookPlayerCoverImagesKt.CoverCard(this.state, this.modifier, this.widthFraction, this.roundShape, this.color, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
