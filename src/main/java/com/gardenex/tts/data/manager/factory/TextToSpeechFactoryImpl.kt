package com.gardenex.tts.data.manager.factory

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.manager.model.InitializationState
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Owns the one android.speech.tts engine of the app, which the reading service, the reader and the
 * read-aloud settings share. Each initialize() takes the engine (binding it, again after an error or
 * after the last user's release) and each release() gives it back; it is shut down when no user
 * holds it. The engine's answer is published in [initializationState].
 */
@Singleton
class TextToSpeechFactoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : TextToSpeechFactory {

    private var engine: TextToSpeech? = null
    private var users = 0

    /** Set by the engine's init listener. */
    @JvmField
    val initState = MutableStateFlow<InitializationState>(InitializationState.NotInitialized)

    override val initializationState: StateFlow<InitializationState> = initState

    override fun getTextToSpeech(): TextToSpeech {
        if (engine == null) {
            initialize()
        }
        return engine!!
    }

    override fun getAvailableVoices(): Set<Voice> =
        engine?.voices.orEmpty()

    override fun initialize() {
        users++
        if (engine != null && initState.value != InitializationState.Error) {
            return
        }
        engine?.shutdown()
        initState.value = InitializationState.NotInitialized
        engine = TextToSpeech(context) { status ->
            initState.value = if (status == TextToSpeech.SUCCESS) {
                InitializationState.Success
            } else {
                InitializationState.Error
            }
        }
    }

    override fun findVoice(voiceId: String): Voice? =
        getAvailableVoices().firstOrNull { it.name == voiceId }

    override fun isLocaleSupported(locale: Locale): Boolean =
        initState.value == InitializationState.Success &&
            getTextToSpeech().isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE

    override fun release() {
        if (--users > 0) {
            return
        }
        users = 0
        engine?.shutdown()
        engine = null
        initState.value = InitializationState.NotInitialized
    }
}
