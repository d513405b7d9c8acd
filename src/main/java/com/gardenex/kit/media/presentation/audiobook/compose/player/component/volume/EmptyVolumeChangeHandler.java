/*
 * Volume-change callback that ignores the Integer it receives, null included, and always returns
 * Unit.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmptyVolumeChangeHandler implements Function1<Integer, Unit> {
    @Override
    public final Unit invoke(final Integer volume) {
        return Unit.INSTANCE;
    }
}
