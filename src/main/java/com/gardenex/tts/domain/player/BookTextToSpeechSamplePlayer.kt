/*
 * Plays a short voice sample for a given locale, voice id and speech rate, and can release its
 * resources.
 */
package com.gardenex.tts.domain.player

import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import java.util.Locale

interface BookTextToSpeechSamplePlayer {
    fun playSample(locale: Locale, voiceId: String, speedRate: TextToSpeechSpeechRate)
    fun release()
}
