/*
 * Zero-argument action that returns Unit; only variant 0 reads the sleep timer dialog singleton's
 * stability field first.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public final int variant;

    public NoOpAction(final int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Every variant other than 0 returns immediately without touching any class.
        switch (this.variant) {
            case 0:
                {
                    int i = ComposableSingletons$AudiobookPlayerSleepTimerDialogKt$1.stability;
                    return Unit.INSTANCE;
                }
            default:
                return Unit.INSTANCE;
        }
    }
}
