package com.gardenex.tts.domain.manager

import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceId
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceKey
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

interface TextToSpeechManager {

    /**
     * Only initializationState and speakingState are read-only state flows.
     */
    val initializationState: StateFlow<com.gardenex.tts.domain.manager.model.InitializationState>

    val speakingState: StateFlow<com.gardenex.tts.domain.manager.model.SpeakingState>

    /**
     * These two are mutable shared flows, so any holder can emit into them.
     */
    val speakingProgressFlow: MutableSharedFlow<com.gardenex.tts.domain.manager.model.SpeakingProgress>

    val queueAlmostFinishedFlow: MutableSharedFlow<com.gardenex.tts.domain.manager.model.SpeakingQueueAlmostFinished>

    /**
     * The persistent map is immutable, so voice preferences cannot change during this call.
     */
    suspend fun speak(
        utterances: List<com.gardenex.tts.domain.manager.model.Utterance>,
        preferredVoiceIdsByChapterId: PersistentMap<TextToSpeechVoiceKey, TextToSpeechVoiceId>,
        speechRate: TextToSpeechSpeechRate
    )

    fun stop()

    fun release()

}
