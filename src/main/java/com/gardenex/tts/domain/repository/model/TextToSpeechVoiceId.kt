package com.gardenex.tts.domain.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Text-To-Speech voice identifier.
 */
@JvmInline
@Serializable
value class TextToSpeechVoiceId(
    @SerialName("id")
    val id: String,
)
