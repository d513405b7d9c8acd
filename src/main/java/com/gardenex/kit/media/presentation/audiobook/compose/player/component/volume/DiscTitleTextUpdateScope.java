/*
 * Replays one of two volume slider composables with a stored state, change callback and modifier.
 * The variant fixed at construction chooses which one, and both receive the Composer passed to
 * invoke.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state.AudiobookPlayerVolumeSliderUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscTitleTextUpdateScope implements Function2 {
    public final int variant;
    public final AudiobookPlayerVolumeSliderUiState state;
    public final Function1 onChange;
    public final Modifier modifier;
    public final int changed;

    public DiscTitleTextUpdateScope(final AudiobookPlayerVolumeSliderUiState state, final Function1 onChange, final Modifier modifier, final int changed, final int variant) {
        this.variant = variant;
        this.state = state;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object force) {
        Composer composer = (Composer) composerArg;
        // 0 calls AudiobookPlayerVolumeSlider; every other value calls VolumeSlider with the same
        // three stored arguments.
        switch (this.variant) {
            case 0:
                {
                    // Setting bit 0 in the changed mask forces the replay to run rather than skip;
                    // both branches compute the mask the same way.
                    int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                    AudiobookPlayerVolumeSliderKt.AudiobookPlayerVolumeSlider(this.state, this.onChange, this.modifier, composer, n);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                    AudiobookPlayerVolumeSliderKt.VolumeSlider(this.state, this.onChange, this.modifier, composer, n);
                    return Unit.INSTANCE;
                }
        }
    }
}
