/*
 * Declares the speech engine contract: callers watch initialization and speaking state, queue
 * utterances with voices and a rate through speak, and listen for progress and near-end signals to
 * queue more text.
 */
package com.gardenex.tts.domain.manager

import com.gardenex.tts.domain.manager.model.InitializationState
import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.SpeakingQueueAlmostFinished
import com.gardenex.tts.domain.manager.model.SpeakingState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceId
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceKey
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface TextToSpeechManager {

    fun getInitializationState(): StateFlow<InitializationState>

    /**
     * A StateFlow always holds a value, so a new collector gets the current speaking state at
     * once.
     */
    fun getSpeakingState(): StateFlow<SpeakingState>

    /** The range being spoken, as the engine reports it. */
    fun getSpeakingProgressFlow(): SharedFlow<SpeakingProgress>

    /** Emitted when few utterances are left, so more can be queued. */
    fun getQueueAlmostFinishedFlow(): SharedFlow<SpeakingQueueAlmostFinished>

    /**
     * Suspending call; voiceIds maps each voice key to a voice id as a persistent map, so callers
     * pass an immutable snapshot.
     */
    suspend fun speak(
        utterances: List<Utterance>,
        voiceIds: PersistentMap<TextToSpeechVoiceKey, TextToSpeechVoiceId>,
        speechRate: TextToSpeechSpeechRate
    )

    fun stop()

    fun release()
}
