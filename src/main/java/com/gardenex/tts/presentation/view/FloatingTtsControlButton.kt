/*
 * Shows a floating text-to-speech control whose visibility, icon and pulse animation follow the
 * player state that updateState receives for one book. The view is its own coroutine scope, backed
 * by a supervisor job on the main dispatcher, so the pulse loop runs on the UI thread. Preparing
 * or Speaking states launch that loop into speakingJob, while Paused, NotSpeaking, NotAvailable
 * and SpeakingError cancel it and restore the static icon. Detaching from the window cancels the
 * loop but keeps the scope usable.
 */
package com.gardenex.tts.presentation.view

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.zenvovel.R
import com.zenvovel.databinding.LayoutFloatingTtsControlButtonBinding
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.player.model.TextToSpeechBook

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FloatingTtsControlButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0), CoroutineScope {

    // region Properties

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val binding = LayoutFloatingTtsControlButtonBinding
        .inflate(
            LayoutInflater.from(context),
            this,
        )

    /**
     * Holds the current pulse loop so each state update can cancel it before starting or stopping;
     * null until the first Preparing or Speaking state.
     */
    private var speakingJob: Job? = null

    // endregion

    // region Initialization

    init {
        // The 0.5 alphas below are the resting values that the pulse end actions restore.
        setAlpha(0.8f)
        binding.backgroundView.alpha = 0.5f
        binding.touchView.alpha = 0.5f

        // Make sure we there are no clipped edges
        clipChildren = false
        clipToPadding = false
    }

    // endregion

    // region Controls

    fun updateState(state: TextToSpeechPlayerState, book: TextToSpeechBook) = binding.root.run {
        // Visibility changes only in the cases below; a Preparing or Speaking state for another
        // book, or NotSpeaking with a null book, leaves it as it was.
        if (
            state is TextToSpeechPlayerState.Preparing && state.book == book ||
            state is TextToSpeechPlayerState.Speaking && state.book == book
        ) {
            // Make sure visible button
            isVisible = true
        }

        // Hide button if TTS is not available or not speaking this book
        if (state is TextToSpeechPlayerState.NotAvailable) {
            isVisible = false
        } else if (state is TextToSpeechPlayerState.NotSpeaking && state.book != null && state.book != book) {
            // Only NotSpeaking for a different, non-null book hides it here; Paused and
            // SpeakingError never change visibility.
            isVisible = false
        }

        when (state) {
            TextToSpeechPlayerState.Paused,
            is TextToSpeechPlayerState.NotSpeaking,
            TextToSpeechPlayerState.NotAvailable,
            TextToSpeechPlayerState.SpeakingError -> {
                // Pause animation and restore icon
                speakingJob?.cancel()
                binding.icon.setImageResource(R.drawable.ic_text_to_speech_24)
            }

            is TextToSpeechPlayerState.Preparing,
            is TextToSpeechPlayerState.Speaking -> {
                binding.icon.apply {
                    // Switch to speaking icon
                    setImageResource(R.drawable.ic_play_text_to_speech_24)

                    // Start animation
                    (drawable as? AnimatedVectorDrawable)?.start()
                }

                // Cancelling first keeps repeated Speaking updates from stacking several pulse
                // loops.
                speakingJob?.cancel()

                speakingJob = launch {
                    // The first pulse starts 500 ms after the state arrives, then one every 1250
                    // ms: at 500, 1750, 3000 ms and so on.
                    delay(500L)

                    // The loop stops on cancellation, either at this check or when delay throws
                    // inside the cancelled job.
                    while (isActive) {
                        // Both animations, 1000 ms and 700 ms, end before the 1250 ms wait does,
                        // so each iteration starts from reset values.
                        binding.backgroundView.animate()
                            .scaleX(1.6f)
                            .scaleY(1.6f)
                            .alpha(0.0f)
                            .setDuration(1000L)
                            .withEndAction {
                                // Resets to scale 1 and alpha 0.5 so the next pulse grows from the
                                // resting look set in init.
                                binding.backgroundView.scaleX = 1f
                                binding.backgroundView.scaleY = 1f
                                binding.backgroundView.alpha = 0.5f
                            }

                        binding.touchView.animate()
                            .scaleX(1.8f)
                            .scaleY(1.8f)
                            .alpha(0.0f)
                            .setDuration(700L)
                            .withEndAction {
                                binding.touchView.scaleX = 1f
                                binding.touchView.scaleY = 1f
                                binding.touchView.alpha = 0.5f
                            }

                        // Wait animation
                        delay(1250L)
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Only the running pulse is cancelled; the scope stays active, so the next speaking
        // update after reattach starts a new pulse.
        coroutineContext.cancelChildren()
    }

    /**
     * Clicks go to the icon only; the frame itself gets no listener, so taps outside the icon do
     * nothing.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.icon.setOnClickListener(listener)
    }

    fun setParentState(state: ParentState) {
        // Book gives 0.8 and Panel full opacity.
        binding.root.alpha = when (state) {
            ParentState.Book -> 0.8f
            ParentState.Panel -> 1.0f
        }
    }

    // endregion

    // region Data classes / interfaces

    sealed interface ParentState {

        data object Book : ParentState

        data object Panel : ParentState
    }

    // endregion
}
