package com.gardenex.audiobooks.player.presentation.component.button;

import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callback of the audiobook player screen: wraps the value it is given in the player
 * screen action that index selects and sends it to onAction. The indexes follow
 * SingletonScreenActionCallback's: 2 sleep timer dialog, 3 playback speed dialog, 5 volume.
 */
public final class ActionDispatcher implements Function1 {

    // Selects which screen action wraps the value
    public final int index;
    public final Function1 onAction;

    public ActionDispatcher(int index, Function1 onAction) {
        this.index = index;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 2:
                onAction.invoke(new AudiobookPlayerScreenAction.SleepTimerItemSelected(
                        (AudiobookPlayerSleepTimerDialogUiState.Item) value));
                return Unit.INSTANCE;
            case 3:
                onAction.invoke(new AudiobookPlayerScreenAction.PlaybackSpeedItemSelected(
                        (AudiobookPlayerPlaybackSpeedDialogUiState.Item) value));
                return Unit.INSTANCE;
            default:
                onAction.invoke(new AudiobookPlayerScreenAction.VolumeChange(((Number) value).intValue()));
                return Unit.INSTANCE;
        }
    }
}
