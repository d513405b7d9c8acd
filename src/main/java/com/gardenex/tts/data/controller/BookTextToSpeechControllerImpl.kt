/*
 * Drives book text-to-speech playback by turning calls into Intents for
 * TextToSpeechBookPlayerService, started as a foreground service. It reads the current book and
 * player state from a shared mediator. Callers observe state through a flow that combines the
 * engine's initialization state with the mediator's player state. play writes Preparing into the
 * mediator right away, before the service reacts, and release frees the engine held by the
 * factory.
 */
package com.gardenex.tts.data.controller

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.gardenex.tts.domain.controller.BookTextToSpeechController
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.manager.model.InitializationState
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import com.gardenex.tts.service.TextToSpeechBookPlayerService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Implementation of [BookTextToSpeechController].
 *
 */

class BookTextToSpeechControllerImpl @Inject constructor(
    @ApplicationContext private val context: Context,

    private val mediator: BookTextToSpeechMediator,
    private val textToSpeechFactory: TextToSpeechFactory,
) : BookTextToSpeechController {

    override val events get() = mediator.events

    /**
     * Each emission from either source re-resolves the state. An engine Error overrides any player
     * state, while an unsupported locale only replaces NotSpeaking, so a book that is playing,
     * paused or failed keeps its state. For example, Error with Speaking gives NotAvailable, and a
     * successful init with NotSpeaking and an unsupported locale also gives NotAvailable. Locale
     * support is only checked when one of the two flows emits.
     */
    override fun getPlayerStateFlow(locale: Locale): Flow<TextToSpeechPlayerState> =
        combine(
            textToSpeechFactory.initializationState,
            mediator.playerState,
        ) { initializationState, playerState ->
            // Resolve current state
            var state = playerState

            when {
                // If TextToSpeech engine is in Error state
                initializationState is InitializationState.Error -> {
                    state = TextToSpeechPlayerState.NotAvailable
                }

                // If player state is not active and Locale is not supported by TextToSpeech engine
                state is TextToSpeechPlayerState.NotSpeaking && !textToSpeechFactory.isLocaleSupported(locale) -> {
                    state = TextToSpeechPlayerState.NotAvailable
                }
            }

            state
        }

    /**
     * Preparing counts as speaking, so a play request that was just sent is treated as active
     * before the service starts.
     */
    override fun isSpeaking(): Boolean =
        mediator.playerState.value is TextToSpeechPlayerState.Preparing ||
        mediator.playerState.value is TextToSpeechPlayerState.Speaking

    /**
     * A session that is Preparing, Speaking, Paused or SpeakingError for a book that is not equal
     * to the new one gets a stop action. A session for an equal book is left untouched.
     */
    override fun prepare(book: TextToSpeechBook) {
        // Initialize component
        textToSpeechFactory.initialize()

        // If audiobook is Speaking, Paused or in Error state and is different than newer one
        if ((isSpeaking() ||
            mediator.playerState.value is TextToSpeechPlayerState.Paused ||
            mediator.playerState.value is TextToSpeechPlayerState.SpeakingError
       ) &&
            mediator.book.value != book) {

            // Stop currently played audiobook
            val intent = Intent(context, TextToSpeechBookPlayerService::class.java)
            intent.action = "ACTION_STOP"
            ContextCompat.startForegroundService(context, intent)
        }
    }

    /**
     * Because the book and position travel as Intent extras, their types must be ones putExtra
     * accepts, such as Parcelable or Serializable.
     */
    override fun play(book: TextToSpeechBook, position: Utterance.Text.Position?) {
        // Update current player state
        mediator.playerState.value = TextToSpeechPlayerState.Preparing(book)

        val intent = Intent(context, TextToSpeechBookPlayerService::class.java)
        intent.action = "ACTION_OPEN"
        intent.putExtra("TEXT_TO_SPEECH_BOOK", book)
        // With a null position, the extra is simply absent from the Intent.
        if (position != null) {
            intent.putExtra("TEXT_TO_SPEECH_POSITION", position)
        }
        ContextCompat.startForegroundService(context, intent)
    }

    /**
     * A stop is sent only when the given id matches the mediator's current or last book. Other ids
     * and idle states are ignored.
     */
    override fun stopIfActive(bookId: String) {
        // If audiobook is Speaking, Paused or in Error state
        if (isSpeaking() ||
            mediator.playerState.value is TextToSpeechPlayerState.Paused||
            mediator.playerState.value is TextToSpeechPlayerState.SpeakingError
       ) {

            // Find out if given audiobook is currently played or
            // was last played
            if (mediator.book.value?.id == bookId) {

                // Stop currently played audiobook
                val intent = Intent(context, TextToSpeechBookPlayerService::class.java)
                intent.action = "ACTION_STOP"
                ContextCompat.startForegroundService(context, intent)
            }
        }
    }

    /**
     * Sent whatever the current state is, with no check against the mediator.
     */
    override fun pause() {
        val intent = Intent(context, TextToSpeechBookPlayerService::class.java)
        intent.action = "ACTION_PAUSE"
        ContextCompat.startForegroundService(context, intent)
    }

    override fun release() {
        textToSpeechFactory.release()
    }
}
