/*
 * Holds text-to-speech settings: it exposes the voice map and speech rate as flows, refreshes the
 * available voices, and saves either a voice for one language or a speech rate.
 */
package com.gardenex.tts.domain.repository

import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceId
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceKey
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.flow.Flow

interface TextToSpeechRepository {
    fun getVoiceMap(): Flow<PersistentMap<TextToSpeechVoiceKey, TextToSpeechVoiceId>>
    fun getSpeechRate(): Flow<TextToSpeechSpeechRate>
    suspend fun refreshVoices(): PersistentMap<TextToSpeechVoiceKey, TextToSpeechVoiceId>
    suspend fun loadSettings(): TextToSpeechSpeechRate
    /**
     * Takes plain strings rather than the key and id types that the voice map uses.
     */
    suspend fun saveVoice(languageKey: String, voiceId: String)
    suspend fun setSpeechRate(speedRate: TextToSpeechSpeechRate)
}
