/*
 * Builds the real factory, audio-focus manager and manager on the Robolectric application, and
 * answers the engine's initialisation by hand through the TextToSpeech shadow. The manager gets an
 * Unconfined scope, so work it launches runs on the calling thread up to its first suspension, and
 * the state checks can follow the calls directly. speak is called through awaitMain, and the
 * shadow's lastSpokenText shows what reached the engine.
 */
package com.gardenex.tts

import android.media.AudioManager
import android.speech.tts.TextToSpeech
import com.gardenex.tts.data.manager.TextToSpeechManagerImpl
import com.gardenex.tts.data.manager.audiofocus.AudioFocusManagerImpl
import com.gardenex.tts.data.manager.factory.TextToSpeechFactoryImpl
import com.gardenex.tts.domain.manager.model.InitializationState
import com.gardenex.tts.domain.manager.model.SpeakingState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInApp
import java.util.Locale

/**
 * Reading aloud: utterances go to the engine, and losing audio focus stops the reading.
 */
@RunWith(RobolectricTestRunner::class)
class TextToSpeechManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun focusLossStopsReading_speakSendsTheTextToTheEngine() {
        val factory = TextToSpeechFactoryImpl(context)
        factory.initialize()
        // The factory reports Success only after onInit runs, and Robolectric leaves that call to
        // the test.
        shadowOf(factory.getTextToSpeech()).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(InitializationState.Success, factory.initializationState.value)

        val focusManager = AudioFocusManagerImpl(context.getSystemService(AudioManager::class.java))
        val manager = TextToSpeechManagerImpl(context, CoroutineScope(Dispatchers.Unconfined), focusManager, factory)
        val position = Utterance.Text.Position(paragraphIndex = 4, elementIndex = 0, charIndex = 0)
        val text = Utterance.Text("u1", Locale.ENGLISH, "Hello", listOf(position, null, null, null, null))

        // Losing audio focus stops the reading.
        assertEquals(SpeakingState.None, manager.getSpeakingState().value)
        focusManager.focusCallback.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        // A focus loss ends the session with Finished(null) even though nothing was being spoken.
        assertEquals(SpeakingState.Finished(null), manager.getSpeakingState().value)

        StandInApp.awaitMain {
            manager.speak(listOf(text), persistentMapOf(), TextToSpeechSpeechRate.RATE_NORMAL)
        }

        // The engine got the text; once it reports the last utterance done, reading is finished.
        assertEquals("Hello", shadowOf(factory.getTextToSpeech()).lastSpokenText)
        // Only the Finished type is checked here, not its argument as after the focus loss above.
        assertTrue(manager.getSpeakingState().value is SpeakingState.Finished)
    }
}
