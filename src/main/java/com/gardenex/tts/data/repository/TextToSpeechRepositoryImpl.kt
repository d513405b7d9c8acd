/*
 * Reads and writes text-to-speech settings kept in a DataStore of TextToSpeechPreferences. The
 * voice map and the speech rate are each projected from the data flow through
 * distinctUntilChanged, so collectors see a value only when that field changes. The suspend
 * getters take a single value with a default, and the setters rewrite the stored object through
 * updateData and copy.
 */
package com.gardenex.tts.data.repository

import androidx.datastore.core.DataStore
import com.gardenex.kit.common.extension.firstOrDefault
import com.gardenex.tts.data.source.local.preferences.TextToSpeechPreferences
import com.gardenex.tts.domain.repository.TextToSpeechRepository
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceId
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceKey
import javax.inject.Inject
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class TextToSpeechRepositoryImpl @Inject constructor(
    private val preferences: DataStore<TextToSpeechPreferences>
) : TextToSpeechRepository {

    private val voices = preferences.data.map { it.voices }.distinctUntilChanged()
    private val speechRate = preferences.data.map { it.speechRate }.distinctUntilChanged()

    override fun getVoiceMap() = voices

    override fun getSpeechRate() = speechRate

    /**
     * Returns the stored voice map once, passing an empty persistent map as the default to
     * firstOrDefault.
     */
    override suspend fun refreshVoices() = voices.firstOrDefault(persistentMapOf())

    /**
     * Follows the same pattern for the rate, with RATE_NORMAL as the default.
     */
    override suspend fun loadSettings() = speechRate.firstOrDefault(TextToSpeechSpeechRate.RATE_NORMAL)

    override suspend fun setSpeechRate(rate: TextToSpeechSpeechRate) {
        preferences.updateData { it.copy(
            speechRate = rate
        ) }
    }

    override suspend fun saveVoice(key: String, voiceId: String) {
        // updateData applies this copy as one atomic read-modify-write, and mutate adds the key or
        // overwrites the voice id it already holds.
        preferences.updateData { it.copy(
            voices = it.voices.mutate { voices -> voices[TextToSpeechVoiceKey(key)] = TextToSpeechVoiceId(voiceId) }
        ) }
    }
}
