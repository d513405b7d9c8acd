/*
 * Serializable inline key for a voice; buildKey joins engine and language with a hyphen, so engine
 * "x" with language "en" gives "x-en".
 */
package com.gardenex.tts.domain.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class TextToSpeechVoiceKey(
    @SerialName("key")
    val value: String,
) {
    companion object {
        fun buildKey(engine: String, language: String): TextToSpeechVoiceKey =
            TextToSpeechVoiceKey("$engine-$language")
    }
}
