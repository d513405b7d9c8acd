/*
 * Plays app utterances through the Android TextToSpeech engine and reports progress as flows.
 * speak() records each utterance in an ordered, id-keyed map and hands it to the engine. The
 * engine only receives utterances up to the first change of language. The progress listener is
 * attached once the factory reports success. It removes finished ids, switches language and
 * re-enqueues when needed, emits range progress and "almost finished" events, and stops when the
 * map is empty. The map, the tracked positions, and the voice ids and rate from the last call are
 * shared between speak() and the listener callbacks. Audio focus loss, errors and stop() all go
 * through reset() and then set speakingState.
 */
package com.gardenex.tts.data.manager

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.gardenex.kit.common.di.ServiceCoroutineScope
import com.gardenex.tts.data.mapper.toSpeechRate
import com.gardenex.tts.domain.manager.TextToSpeechManager
import com.gardenex.tts.domain.manager.audiofocus.AudioFocusManager
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.manager.model.InitializationState
import com.gardenex.tts.domain.manager.model.SpeakingProgress
import com.gardenex.tts.domain.manager.model.SpeakingQueueAlmostFinished
import com.gardenex.tts.domain.manager.model.SpeakingState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.manager.model.Utterance.Text
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceId
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceKey
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Creating an instance starts engine initialization and launches the listener-registration
 * collector in the injected service scope.
 */
internal class TextToSpeechManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    @ServiceCoroutineScope private val coroutineScope: CoroutineScope,
    private val audioFocusManager: AudioFocusManager,
    private val textToSpeechFactory: TextToSpeechFactory,
) : TextToSpeechManager {

    /**
     * Starts as None. speak() sets Speaking, stop() sets Finished with the last spoken position, a
     * service error sets Error, and release() sets None.
     */
    private val speakingState = MutableStateFlow<SpeakingState>(SpeakingState.None)
    /**
     * No replay and a one-slot buffer with DROP_OLDEST, so tryEmit from the listener never
     * suspends or fails. A slow collector sees only the newest range, and a late subscriber misses
     * earlier events.
     */
    private val speakingProgressFlow = MutableSharedFlow<SpeakingProgress>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Same buffering as the progress flow, so a late subscriber misses an "almost finished" event
     * that was already emitted.
     */
    private val almostFinishedFlow = MutableSharedFlow<SpeakingQueueAlmostFinished>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Insertion order makes values.firstOrNull() the next utterance to be spoken, and lets
     * re-enqueueing follow speak order. A repeated id overwrites its entry but keeps its original
     * slot. Every access in this class is inside synchronized(remainingUtterances).
     */
    private val remainingUtterances = LinkedHashMap<String, Utterance>()

    /**
     * Last non-null position of the last Text in the most recent speak batch. It is reported as
     * lastWordPosition.
     */
    private var currentPosition: Text.Position? = null
    /**
     * Duration of the trailing Silence of the most recent batch, or 0 if the batch ends with
     * anything else.
     */
    private var silenceDuration: Int = 0
    /**
     * Updated by onRangeStart and captured by stop() before reset() clears it.
     */
    private var lastSpokenPosition: Text.Position? = null

    /**
     * Voice ids from the last applyLocaleAndVoice call whose language was available. The language
     * switch in onDone reuses them.
     */
    private var voiceIds: PersistentMap<TextToSpeechVoiceKey, TextToSpeechVoiceId> = persistentMapOf()

    /**
     * Rate from the last speak call. Its speedFactor also scales silence lengths in
     * speakUtterances.
     */
    private var speechRate: TextToSpeechSpeechRate = TextToSpeechSpeechRate.RATE_NORMAL

    init {
        // Try to initialize text-to-speech engine
        textToSpeechFactory.initialize()

        // Configure audio focus manager
        audioFocusManager.setListener {
            // Losing audio focus ends playback like a user stop: the queue is cleared and Finished
            // is emitted.
            stop()
        }

        // Each Success value collected registers a new listener on the engine, replacing the
        // previous one. Other states register nothing.
        coroutineScope.launch {
            // Init states of TextToSpeech
            launch {
                textToSpeechFactory.initializationState.collect { state ->
                    if (state is InitializationState.Success) {
                        // Set the TextToSpeech progress listener
                        textToSpeechFactory.getTextToSpeech().setOnUtteranceProgressListener(object : UtteranceProgressListener() {

                            override fun onStart(utteranceId: String) {
                                Timber.d("TextToSpeech start, utteranceId: $utteranceId")
                            }

                            // The whole callback holds the queue lock, so the removal, the count
                            // check and any re-enqueue cannot interleave with speak() adding a
                            // batch.
                            override fun onDone(utteranceId: String): Unit = synchronized(remainingUtterances) {
                                Timber.d("TextToSpeech done, utteranceId: $utteranceId")
                                // The count is checked after this removal, and the event fires
                                // only when exactly three entries remain. For example, with five
                                // queued, the second onDone leaves three and emits the event. A
                                // batch that lifts the count past three before that point skips
                                // the emit. An id that is no longer tracked, as after reset(),
                                // gives null, and the language check is then skipped.
                                val utterance = remainingUtterances.remove(utteranceId)

                                // Send event when remaining utterances count is smaller than
                                // pre-read text utterances to notify the App to add more utterances to the queue.
                                // One text utterance is split into sentence chunks to speak,
                                // so we need to make sure there's enough text in the queue.
                                if (remainingUtterances.size == 3) {
                                    // Notify the App when almost finished and text utterances are needed
                                    almostFinishedFlow.tryEmit(
                                        SpeakingQueueAlmostFinished(
                                            lastWordPosition = currentPosition,
                                            endSilenceDuration = silenceDuration,
                                        )
                                    )
                                }

                                // The engine only ever holds same-language items, so this switch
                                // is what carries playback across languages. Example: with [en A,
                                // en B, fr C], speak enqueues A and B. onDone(A) sees B is en and
                                // does nothing. onDone(B) sees C is fr, flushes the engine, sets
                                // fr and enqueues C onward.
                                if (remainingUtterances.isNotEmpty()) {
                                    // Change language if current language is different from the next queued one
                                    utterance?.locale?.let { locale ->
                                        remainingUtterances.values.firstOrNull()?.let { nextItem ->
                                            if (nextItem.locale.language != locale.language) {
                                                // Language need to change, clear old queue on TextToSpeech
                                                // and set language/voice before enqueueing next utterances text
                                                textToSpeechFactory.getTextToSpeech().stop()
                                                // The success flag is ignored here, and speaking
                                                // continues with whatever language the engine
                                                // accepted.
                                                applyLocaleAndVoice(nextItem.locale, voiceIds)
                                                // Flush TextToSpeech queue, since language will change
                                                speakUtterances(remainingUtterances.values)
                                            }
                                        }
                                    }
                                } else {
                                    // Last utterance ended, stop playing to reset state
                                    stop()
                                }
                            }

                            // The legacy single-argument error callback treats every error as a
                            // normal stop.
                            @Deprecated("Deprecated in Java", ReplaceWith("Timber.w(\"TextToSpeech error: utteranceId: \$utteranceId\")"))
                            override fun onError(utteranceId: String) {
                                Timber.w("TextToSpeech error: utteranceId: $utteranceId")
                                stop()
                            }

                            // The service error code leads to Error with no last position
                            // reported. Every other code goes through stop() and yields Finished
                            // with the last spoken position.
                            override fun onError(utteranceId: String, errorCode: Int) {
                                Timber.w("TextToSpeech error: $errorCode, utteranceId: $utteranceId")
                                if (errorCode == TextToSpeech.ERROR_SERVICE) {
                                    reset()
                                    speakingState.value = SpeakingState.Error
                                } else {
                                    stop()
                                }
                            }

                            // start and end are character offsets into the utterance text.
                            // positions maps each character index to a text position, or null for
                            // characters such as spaces. Only Text utterances carry positions.
                            override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
                                val utterance = synchronized(remainingUtterances) { remainingUtterances[utteranceId] }
                                val positions = (utterance as? Text)?.positions

                                if (positions != null) {
                                    // start moves forward to the first non-null position and end
                                    // moves back to the last non-null one without passing start.
                                    // Example: positions [p0, p1, null, p3] with start 2 and end 3
                                    // moves start to 3, leaves end at 3, and reports p3..p3.
                                    var startIndex = start
                                    var endIndex = end

                                    while (positions[startIndex] == null) {
                                        if (startIndex < endIndex && startIndex < positions.size) {
                                            // Spaces between sentences can be spoken, find the first position to skip trailing space
                                            ++startIndex
                                        } else {
                                            // No position inside the range, so nothing is emitted
                                            // and lastSpokenPosition keeps its old value.
                                            Timber.e("Text start position not found: %d, utterance: %s", start, utteranceId)
                                            return
                                        }
                                    }
                                    while (positions[endIndex] == null) {
                                        if (endIndex > startIndex) {
                                            // Spaces between sentences can be spoken, find the last position to skip trailing space
                                            --endIndex
                                        } else {
                                            Timber.e("Text end position not found: %d, utterance: %s", end, utteranceId)
                                            return
                                        }
                                    }

                                    // Both lookups are non-null because the loops above only exit
                                    // on a non-null entry or return. The last spoken position
                                    // keeps the paragraph and element of the range start, with the
                                    // third field set to 0.
                                    val startPosition = positions[startIndex]!!
                                    val endPosition = positions[endIndex]!!

                                    // We keep track of the last position which speaker actually spoke,
                                    // we recreate the position and remove any part positional part
                                    lastSpokenPosition = Text.Position(
                                        paragraphIndex = startPosition.paragraphIndex,
                                        elementIndex = startPosition.elementIndex,
                                        0,
                                    )
                                    // Notify the App about speaking progress
                                    speakingProgressFlow.tryEmit(
                                        SpeakingProgress(
                                            startTextPosition = startPosition,
                                            endTextPosition = endPosition,
                                        )
                                    )
                                } else {
                                    // Also reached for a Silence utterance, or for an id already
                                    // removed by onDone or reset().
                                    Timber.e("Utterance not found: %s", utteranceId)
                                }
                            }
                        })
                    }
                }
            }

        }
    }

    /**
     * Any state other than Error or NotInitialized counts as initialized. In the Error branch, the
     * engine list is queried only to choose the log message.
     */
    private val isInitialized: Boolean get() {
        val initState = textToSpeechFactory.initializationState.value
        return when {
            initState is InitializationState.Error -> {
                if (textToSpeechFactory.getTextToSpeech().engines.isEmpty()) {
                    Timber.w("Error initializing TTS: No engine available")
                } else {
                    Timber.w("Error initializing TTS")
                }
                false
            }
            initState is InitializationState.NotInitialized -> {
                Timber.w("TTS is not initialized yet, please wait for the callback")
                false
            }
            else -> {
                true
            }
        }
    }

    override fun getInitializationState(): StateFlow<InitializationState> = textToSpeechFactory.initializationState

    override fun getSpeakingState(): StateFlow<SpeakingState> = speakingState

    /**
     * Subscribers receive only ranges emitted after they start collecting.
     */
    override fun getSpeakingProgressFlow(): SharedFlow<SpeakingProgress> = speakingProgressFlow

    override fun getQueueAlmostFinishedFlow(): SharedFlow<SpeakingQueueAlmostFinished> = almostFinishedFlow

    override suspend fun speak(
        utterances: List<Utterance>,
        voiceIds: PersistentMap<TextToSpeechVoiceKey, TextToSpeechVoiceId>,
        speechRate: TextToSpeechSpeechRate,
    ) {
        // Engine calls and the initial queue checks run on the main dispatcher.
        withContext(Dispatchers.Main) {
            if (isInitialized && utterances.isNotEmpty()) {
                // The locale is set only when nothing is queued. Later language changes are
                // handled by onDone once the earlier items finish.
                if (remainingUtterances.isEmpty()) {
                    // Since it's first utterance, language must be set first
                    val locale: Locale = utterances.first().locale
                    // A failure is only logged, and speaking proceeds in the engine's current
                    // language.
                    if (!applyLocaleAndVoice(locale, voiceIds)) {
                        Timber.w("Set TTS locale or voice failed")
                        // Try to continue speaking
                    }
                }

                // Update the speech rate
                if (isInitialized) {
                    // Stored before enqueueing, so this batch's silences and any later re-enqueue
                    // from onDone use the new speed factor.
                    this@TextToSpeechManagerImpl.speechRate = speechRate
                    val rate = speechRate.toSpeechRate(context)
                    // The rate is applied even when the queue is non-empty, so it also affects
                    // items already waiting in the engine.
                    if (textToSpeechFactory.getTextToSpeech().setSpeechRate(rate) == TextToSpeech.SUCCESS) {
                        Timber.d("TTS speech rate successfully changed to: $rate")
                    }
                }

                // Request audio focus
                audioFocusManager.requestFocus()

                // Tracking and enqueueing happen under the lock that onDone takes. onDone
                // therefore never sees enqueued items that are missing from the map.
                synchronized(remainingUtterances) {
                    var lastItem: Utterance.Text? = null
                    utterances.forEach { item ->
                        // Add to queue before speaking
                        remainingUtterances[item.id] = item
                        if (item is Text) {
                            lastItem = item
                        }
                    }
                    // Taken only from this batch: a batch with no Text sets it to null, even if
                    // earlier batches had positions.
                    currentPosition = lastItem?.positions?.lastOrNull { it != null }
                    // A batch ending in Silence with duration 500 gives 500. A batch ending in
                    // Text gives 0.
                    silenceDuration = (utterances.lastOrNull() as? Utterance.Silence)?.duration ?: 0

                    // Enqueue chunks for TTS speaking in the right order
                    speakUtterances(utterances)
                }

                // Set even when applying the locale or voice failed.
                speakingState.value = SpeakingState.Speaking
            } else {
                // Unexpected case
                Timber.w("Play next failed: isInitialized=$isInitialized, utterancesEmpty=${utterances.isEmpty()}")
            }
        }
    }

    /**
     * Requires a non-empty collection because of first(); both callers check for that. Only the
     * language is compared, so en-US followed by en-GB keeps going without a voice change.
     */
    private fun speakUtterances(utterances: Collection<Utterance>) {
        val locale = utterances.first().locale
        for (utterance in utterances) {
            if (utterance.locale.language != locale.language) {
                // Language changed, await and it will be spoken in utterance progress listener
                break
            }

            val textToSpeech = textToSpeechFactory.getTextToSpeech()
            when (utterance) {
                is Utterance.Text -> textToSpeech.speak(utterance.text, TextToSpeech.QUEUE_ADD, null, utterance.id)
                is Utterance.Silence -> {
                    // Slow down the silence according to speech rate speed factor
                    val duration = utterance.duration / speechRate.speedFactor
                    // The duration is divided by speedFactor, so a 1000 silence at factor 2 plays
                    // for 500.
                    @Suppress("DEPRECATION")
                    textToSpeech.playSilentUtterance(duration.toLong(), TextToSpeech.QUEUE_ADD, utterance.id)
                }
            }
        }
    }

    /**
     * Returns true if setLanguage or setVoice reported success. Returns false when not
     * initialized, when the language is unavailable, or when a voice id is mapped for the language
     * but no available voice has that name.
     */
    private fun applyLocaleAndVoice(
        locale: Locale,
        voiceIds: PersistentMap<TextToSpeechVoiceKey, TextToSpeechVoiceId>
    ): Boolean {
        // Try to set TTS locale and voice (if there is voice ID already set).
        // The language is set first and then the voice.
        return if (isInitialized) {
            val textToSpeech = textToSpeechFactory.getTextToSpeech()
            var success = false

            // Any availability code other than missing data or not supported counts as usable,
            // including country or variant matches.
            if (textToSpeech.isLanguageAvailable(locale).let {
                    it != TextToSpeech.LANG_MISSING_DATA && it != TextToSpeech.LANG_NOT_SUPPORTED
                }) {
                // Set the language of the voice we want to use during reading
                if (textToSpeech.setLanguage(locale) == TextToSpeech.SUCCESS) {
                    Timber.d("TTS locale successfully changed to: $locale")
                    success = true
                }

                // Set the voice we want to be used if there is one
                this.voiceIds = voiceIds
                // The key is built from a fixed engine name and the language only, so the country
                // and variant of the locale do not select the voice.
                val voiceKey = TextToSpeechVoiceKey.buildKey(engine = "com.google.android.tts", locale.language)
                val voiceId = voiceIds[voiceKey]
                val voiceName = voiceId?.id
                if (voiceName != null) {
                    val voice = textToSpeechFactory.getAvailableVoices().firstOrNull { it.name == voiceName }
                    if (voice != null) {
                        // Language was changed, set the TextToSpeech voice id
                        if (textToSpeechFactory.getTextToSpeech().setVoice(voice) == TextToSpeech.SUCCESS) {
                            Timber.d("TTS locale voice successfully changed to: $voiceId")
                            success = true
                        }
                    } else {
                        Timber.w("TTS locale voice not found, voiceId: $voiceName")
                        // Returns false even if setLanguage above already succeeded.
                        return false
                    }
                } else {
                    Timber.d("TTS locale voice id not set yet, using system default")
                }
            }

            success
        } else {
            false
        }
    }

    /**
     * Does not change speakingState; every caller sets it right after. The engine is stopped only
     * if it is currently speaking.
     */
    private fun reset() {
        if (textToSpeechFactory.getTextToSpeech().isSpeaking) {
            textToSpeechFactory.getTextToSpeech().stop()
        }
        audioFocusManager.abandonFocus()

        // Once this clears, later callbacks for the dropped ids find no utterance.
        synchronized(remainingUtterances) { remainingUtterances.clear() }
        currentPosition = null
        silenceDuration = 0
        lastSpokenPosition = null
    }

    override fun release() {
        // Before initialization succeeds only the engine is released. State is left untouched.
        if (!isInitialized) {
            textToSpeechFactory.release()
            return
        }

        // Clears the queue and focus and publishes None before the engine is released.
        reset()
        speakingState.value = SpeakingState.None

        textToSpeechFactory.release()
    }

    /**
     * Does nothing before a successful initialization or after an initialization error, so no
     * Finished state is emitted then.
     */
    override fun stop() {
        if (!isInitialized) {
            return
        }

        // Captured before reset() nulls it, so Finished carries the position reached before
        // stopping.
        val lastSpokenPosition = lastSpokenPosition
        reset()
        speakingState.value = SpeakingState.Finished(lastSpokenPosition)
    }
}
