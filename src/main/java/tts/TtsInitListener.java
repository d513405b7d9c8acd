/*
 * Converts the TextToSpeech init status into an InitializationState. It logs the result and
 * publishes it through the factory's initState, so anything collecting that flow sees the outcome
 * of engine setup.
 */
package tts;

import android.speech.tts.TextToSpeech;

import com.gardenex.tts.data.manager.factory.TextToSpeechFactoryImpl;
import com.gardenex.tts.domain.manager.model.InitializationState;

import kotlinx.coroutines.flow.MutableStateFlow;

import timber.log.Timber;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    /**
     * Its initState must be a MutableStateFlow, or the cast when publishing fails.
     */
    public final TextToSpeechFactoryImpl factory;

    public TtsInitListener(TextToSpeechFactoryImpl factory) {
        this.factory = factory;
    }

    @Override
    public final void onInit(int status) {
        InitializationState initState;
        // Any status other than ERROR and SUCCESS maps to NotInitialized, not Error.
        if (status != TextToSpeech.ERROR) {
            if (status != TextToSpeech.SUCCESS) {
                initState = InitializationState.NotInitialized.INSTANCE;
            } else {
                initState = InitializationState.Success.INSTANCE;
            }
        } else {
            initState = InitializationState.Error.INSTANCE;
        }

        // Logging happens before the value is published, so the log line comes first even if a
        // collector reacts at once.
        Timber.d("TextToSpeech initialization state: " + initState);
        ((MutableStateFlow) factory.initState).setValue(initState);
    }
}
