/*
 * Rerun lambda for AudiobookPlayerControls that stores the provider, modifier, enabled flag, click
 * listener and two flag words, then repeats the call with the Composer it is given. The first flag
 * word is updated before the call; the second is passed on unchanged.
 */
package com.gardenex.audiobooks.player.presentation.component.control;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider;
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ControlComposableLambda implements Function2 {
    public final AudiobookPlayerMediaControllerProvider mediaControllerProvider;
    public final Modifier modifier;
    public final boolean enabled;
    public final AudiobookControlButtonOnClickListener clickListener;
    public final int changedFlags;
    /**
     * Passed through untouched; only changedFlags gets bit 0 set and goes through
     * updateChangedFlags.
     */
    public final int nextChangedFlags;

    public ControlComposableLambda(AudiobookPlayerMediaControllerProvider mediaControllerProvider, Modifier modifier,
            boolean enabled, AudiobookControlButtonOnClickListener clickListener, int changedFlags,
            int nextChangedFlags) {
        this.mediaControllerProvider = mediaControllerProvider;
        this.modifier = modifier;
        this.enabled = enabled;
        this.clickListener = clickListener;
        this.changedFlags = changedFlags;
        this.nextChangedFlags = nextChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        androidx.compose.runtime.Composer composer2 = (Composer) composer;
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AudiobookPlayerControlsKt.AudiobookPlayerControls(this.mediaControllerProvider, this.modifier, this.enabled, this.clickListener, composer2, updatedFlags, this.nextChangedFlags);
        return Unit.INSTANCE;
    }
}
