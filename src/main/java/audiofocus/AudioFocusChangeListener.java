/*
 * Receives audio focus changes from the AudioManager and stores each new focus value on the shared
 * manager. The manager's listener is called only when that value appears in focusResults.
 */
package audiofocus;

import app.background.BackgroundSupplier;

import android.media.AudioManager;

import com.gardenex.tts.data.manager.audiofocus.AudioFocusManagerImpl;
import com.gardenex.tts.data.manager.audiofocus.AudioFocusManagerImplKt;

import kotlin.collections.ArraysKt;

public final class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioFocusManagerImpl manager;

    public AudioFocusChangeListener(AudioFocusManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public final void onAudioFocusChange(int focus) {
        // The value is stored before the check, so every change is recorded even when the listener
        // is skipped.
        manager.focusState = focus;
        if (ArraysKt.contains(AudioFocusManagerImplKt.focusResults, focus)) {
            BackgroundSupplier listener = manager.listener;
            if (listener != null) {
                listener.invoke();
            }
        }
    }
}
