/*
 * Span of text being spoken, from start to end position.
 */
package com.gardenex.tts.domain.manager.model

data class SpeakingProgress(
    val startTextPosition: Utterance.Text.Position,
    val endTextPosition: Utterance.Text.Position
)
