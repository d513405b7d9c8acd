/*
 * Turns an opened book into speech: open stores the book in the shared mediator, and play asks the
 * utterance manager for utterances from a position and hands them to the speech manager with the
 * current voices and rate. Coroutines started in init on the injected service scope publish the
 * player state, save the last spoken word when speech finishes, queue the next batch when the
 * speech queue is almost done, forward progress events, and restart speech when voice or rate
 * settings change. Most methods read the mediator's book value, so open must run before play, and
 * release clears it.
 */
package com.gardenex.tts.data.player

import com.gardenex.kit.common.di.ServiceCoroutineScope
import com.gardenex.kit.common.extension.dropOne
import com.gardenex.tts.domain.manager.BooksReaderUtteranceManager
import com.gardenex.tts.domain.manager.TextToSpeechManager
import com.gardenex.tts.domain.manager.model.InitializationState
import com.gardenex.tts.domain.manager.model.SpeakingState
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.player.BookTextToSpeechPlayer
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import com.gardenex.tts.domain.repository.TextToSpeechRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class BookTextToSpeechPlayerImpl @Inject constructor(
    @ServiceCoroutineScope private val scope: CoroutineScope,
    private val mediator: BookTextToSpeechMediator,
    private val textToSpeechManager: TextToSpeechManager,
    private val textToSpeechRepository: TextToSpeechRepository,
    private val booksReaderUtteranceManager: BooksReaderUtteranceManager
) : BookTextToSpeechPlayer {

    /** The next batch that the queue's almost-finished signal is loading; a pause drops it. */
    private var nextBatch: Job? = null

    init {
        scope.launch {
            launch { // speaking state, update player state and remember the last played position
                // combine emits whenever either the book or the speaking state changes, so each
                // player state pairs the latest of both; null books are filtered out, so nothing
                // is published before a book is opened.
                mediator.book.filterNotNull()
                    .combine(
                        textToSpeechManager.getSpeakingState()
                    ) { book, speakingState -> Pair(book, speakingState) }
                    .collect { (book, speakingState) ->
                        mediator.playerState.value = when (speakingState) {
                            SpeakingState.None -> TextToSpeechPlayerState.NotSpeaking(book)
                            is SpeakingState.Speaking -> TextToSpeechPlayerState.Speaking(book)
                            is SpeakingState.Finished -> TextToSpeechPlayerState.Paused
                            SpeakingState.Error -> TextToSpeechPlayerState.SpeakingError
                        }

                        // The last spoken word is recorded with the utterance manager when speech
                        // finishes; a null position records nothing.
                        if (speakingState is SpeakingState.Finished) {
                            speakingState.lastPlayedWordPosition?.let { position ->
                                booksReaderUtteranceManager.skipTo(book, position)
                            }
                        }
                    }
            }
            launch { // queue almost finished, load in advance next items
                textToSpeechManager.getQueueAlmostFinishedFlow().collect { speakingProgress ->
                    val book = mediator.book.value
                        ?: return@collect
                    // Without a known last word there is no place to continue from, so the signal
                    // is ignored.
                    val bookCursorPosition = speakingProgress.lastWordPosition
                        ?: return@collect

                    // coroutineScope suspends this collector until the batch job completes or is
                    // cancelled, so a new almost-finished signal waits while a batch is still
                    // loading. The job is kept in nextBatch so pause can cancel it, and the
                    // previous queue's end silence is passed on as the new batch's initial
                    // silence.
                    coroutineScope {
                        nextBatch = launch {
                            playNext(
                                utterances = booksReaderUtteranceManager.readFrom(
                                    book = book,
                                    fixedPosition = bookCursorPosition,
                                    initialSilenceMs = speakingProgress.endSilenceDuration
                                )
                            )
                        }
                    }
                }
            }
            launch { // forward speaking progress to the mediator
                textToSpeechManager.getSpeakingProgressFlow().collect { speakingProgress ->
                    mediator.events.emit(speakingProgress)
                }
            }
            launch { // refresh player on new voice settings
                textToSpeechRepository.getVoiceMap()
                    .dropOne()
                    .collect { restart() }
            }
            launch { // refresh player on new speech rate
                textToSpeechRepository.getSpeechRate()
                    .dropOne()
                    .debounce(300)
                    .collect { restart() }
            }
        }
    }

    override suspend fun pause() {
        Timber.d("Pause")

        // Suspends until the manager reports a successful initialization, so stop is not issued
        // before then.
        val initializationSuccessState = textToSpeechManager.getInitializationState()
            .first { it is InitializationState.Success } as? InitializationState.Success
            ?: return

        // The pending batch is cancelled before stopping, so a batch that finishes loading cannot
        // start speech again after the stop.
        nextBatch?.cancel()
        textToSpeechManager.stop()
    }

    override suspend fun open(book: TextToSpeechBook, position: Utterance.Text.Position?) {
        Timber.d("Open book: $book")

        mediator.book.value = book
        // Preparing stays published until the speaking-state collector replaces it.
        mediator.playerState.value = TextToSpeechPlayerState.Preparing(book)

        // A given position is recorded with skipTo before reading, so the utterance manager holds
        // it too.
        if (position != null)
            booksReaderUtteranceManager.skipTo(book, position)

        play(position)
    }

    override suspend fun play(position: Utterance.Text.Position?) {
        Timber.d("Play")

        // Without an opened book, play does nothing.
        val book = mediator.book.value
            ?: return

        val initializationSuccessState = textToSpeechManager.getInitializationState()
            .first { it is InitializationState.Success } as? InitializationState.Success
            ?: return

        playNext(
            utterances = booksReaderUtteranceManager.readFrom(
                book = book,
                position = position
            )
        )
    }

    /**
     * Voices are refreshed and settings loaded on each call, so every batch, including restarts
     * and advance batches, uses the current voice and rate.
     */
    private suspend fun playNext(utterances: List<Utterance>) {
        Timber.d("Play next")

        textToSpeechManager.speak(
            utterances = utterances,
            voiceIds = textToSpeechRepository.refreshVoices(),
            speechRate = textToSpeechRepository.loadSettings()
        )
    }

    override fun release() {
        Timber.d("Release")

        // The shared state is reset to no book before the speech manager is released.
        mediator.playerState.value = TextToSpeechPlayerState.NotSpeaking(null)
        mediator.book.value = null

        textToSpeechManager.release()
    }

    /**
     * Acts only while speaking with a book open: it stops through pause, waits for the speaking
     * state to report Finished, then reads again from that state's last spoken word, so the new
     * settings apply from there; a missing word position passes null to readFrom.
     */
    private suspend fun restart() {
        if (textToSpeechManager.getSpeakingState().value != SpeakingState.Speaking)
            return

        val book = mediator.book.value
            ?: return

        // stop speaking and resume from the last played position with the new settings
        pause()

        val lastPlayedWordPosition = textToSpeechManager.getSpeakingState()
            .first { it is SpeakingState.Finished } as? SpeakingState.Finished
        val lastWordPosition = lastPlayedWordPosition?.lastPlayedWordPosition

        playNext(
            utterances = booksReaderUtteranceManager.readFrom(
                book = book,
                position = lastWordPosition
            )
        )
    }
}
