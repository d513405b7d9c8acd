/*
 * Zero-argument action whose variant picks one of three playback-speed singleton classes to read a
 * stability field from before returning Unit.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackSpeedSingletonAction implements Function0 {
    public final int variant;

    public PlaybackSpeedSingletonAction(final int variant) {
        this.variant = variant;
    }

    // Each variant touches one singleton lambda class; the value read is unused.
    @Override
    public final Object invoke() {
        // 0 reads the dialog singleton and 1 the first icon singleton; any other value, negatives
        // included, reads the second icon singleton.
        switch (this.variant) {
            case 0:
                {
                    int i = ComposableSingletons$AudiobookPlayerPlaybackSpeedDialogKt$1.stability;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int i = ComposableSingletons$AudiobookPlayerPlaybackSpeedIconKt$1.stability;
                    return Unit.INSTANCE;
                }
            default:
                {
                    int i = ComposableSingletons$AudiobookPlayerPlaybackSpeedIconKt$2.stability;
                    return Unit.INSTANCE;
                }
        }
    }
}
