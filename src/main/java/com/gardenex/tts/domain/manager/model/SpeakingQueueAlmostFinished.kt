/*
 * Near-end queue signal; defaults are no position and zero silence.
 */
package com.gardenex.tts.domain.manager.model

data class SpeakingQueueAlmostFinished(
    val lastWordPosition: Utterance.Text.Position? = null,
    val endSilenceDuration: Int = 0
)
