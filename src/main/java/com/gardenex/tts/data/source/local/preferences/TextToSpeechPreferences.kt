/*
 * Holds the text-to-speech settings stored as JSON: a map from voice key to chosen voice id, which
 * is empty by default, and a speech rate that defaults to RATE_NORMAL.
 */
package com.gardenex.tts.data.source.local.preferences

import com.gardenex.kit.common.data.serialization.immutable.PersistentMapSerializer
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceId
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceKey
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so the no-argument constructor builds the empty state that the
 * serializer falls back to.
 */
@Serializable
public data class TextToSpeechPreferences(
    @Serializable(with = PersistentMapSerializer::class)
    val voices: PersistentMap<TextToSpeechVoiceKey, TextToSpeechVoiceId> = persistentMapOf(),
    val speechRate: TextToSpeechSpeechRate = TextToSpeechSpeechRate.RATE_NORMAL,
)
