/*
 * Wraps the Android TextToSpeech engine, exposing its initialization state, installed voices,
 * voice lookup by id and locale support checks, with initialize and release bracketing its use.
 */
package com.gardenex.tts.domain.manager.factory

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import com.gardenex.tts.domain.manager.model.InitializationState
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

interface TextToSpeechFactory {

    fun getTextToSpeech(): TextToSpeech

    val initializationState: StateFlow<InitializationState>

    fun getAvailableVoices(): Set<Voice>

    fun initialize()

    fun findVoice(voiceId: String): Voice?

    fun isLocaleSupported(locale: Locale): Boolean

    fun release()
}
