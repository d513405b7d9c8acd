/*
 * Replays a DownloadActionProgress call, passing the stored progress, modifier and click callback
 * along with the Composer given to invoke.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadActionProgressUpdateScope implements Function2 {
    public final int defaults;
    public final int changed;
    public final Modifier modifier;
    public final Function0 onClick;
    public final float progress;

    public DownloadActionProgressUpdateScope(final float progress, final Modifier modifier, final Function0 onClick, final int changed, final int defaults) {
        this.progress = progress;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object composer, final Object force) {
        // Only changed is altered: bit 0, the force flag, is set before updateChangedFlags.
        // defaults goes through unchanged.
        AudiobookDownloadActionProgressKt.DownloadActionProgress(this.progress, this.modifier, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
