package com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Ignores the volume argument and always returns Unit.
 */
public final class EmptyVolumeChangeHandler implements Function1 {
    @Override
    public final Object invoke(final Object volume) {
        int i = ComposableSingletons$AudiobookPlayerVolumeSliderKt$1.stability;
        return Unit.INSTANCE;
    }
}
