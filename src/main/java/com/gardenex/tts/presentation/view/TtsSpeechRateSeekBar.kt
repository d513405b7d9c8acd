/*
 * Shows a seek bar for choosing a speech rate, with a label that names the chosen rate and is
 * moved to sit over the thumb. Progress values are rate ordinals. The speechRate property pushes a
 * rate into the bar, and the bar's change callback maps progress back to a rate. Both paths end in
 * updateSpeechRate, which relabels, repositions the label on the next pre-draw pass and notifies
 * speechRateProgressListener only for user drags. Disabling the view, which happens for
 * RATE_SYSTEM, also hides the label.
 */
package com.gardenex.tts.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.SeekBar
import com.zenvovel.R
import com.zenvovel.databinding.LayoutTtsSpeechRateSeekbarBinding
import com.gardenex.kit.common.extension.dpToPx
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import com.gardenex.tts.presentation.adapter.OnSeekBarChangeListenerAdapter

/**
 * Text to speech speech rate seek bar view.
 */
internal class TtsSpeechRateSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    val binding: LayoutTtsSpeechRateSeekbarBinding

    /**
     * Only a changed value is applied. Null parks the thumb at max, and the view is enabled for
     * every value except RATE_SYSTEM.
     */
    var speechRate: TextToSpeechSpeechRate? = null
        set(value) {
            if (field != value) {
                field = value

                if (value != null) {
                    binding.ttsSpeechRateSeekbarInner.progress = value.ordinal
                    // Setting progress to a value the bar already holds does not fire
                    // onProgressChanged, and a new bar starts at 0, so the default rate is
                    // labelled directly here.
                    if (value.ordinal == DEFAULT_INDEX) {
                        updateSpeechRate(binding.ttsSpeechRateSeekbarInner, false, value)
                    }
                } else {
                    binding.ttsSpeechRateSeekbarInner.progress = binding.ttsSpeechRateSeekbarInner.max
                }

                isEnabled = value != TextToSpeechSpeechRate.RATE_SYSTEM
            }
        }

    var speechRateProgressListener: ((TextToSpeechSpeechRate) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_tts_speech_rate_seekbar, this)
        binding = LayoutTtsSpeechRateSeekbarBinding.bind(view)

        orientation = VERTICAL

        // Progress runs from 0 to allRates.size - 2, one step per ordinal.
        binding.ttsSpeechRateSeekbarInner.max = TextToSpeechSpeechRate.allRates.size - 2

        binding.ttsSpeechRateSeekbarInner.setOnSeekBarChangeListener(object : OnSeekBarChangeListenerAdapter() {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Any progress without a matching ordinal falls back to RATE_NORMAL.
                val rate = TextToSpeechSpeechRate.allRates.firstOrNull { it.ordinal == progress }
                    ?: TextToSpeechSpeechRate.RATE_NORMAL

                updateSpeechRate(seekBar, fromUser, rate)
            }
        })
    }

    private fun updateSpeechRate(seekBar: SeekBar, fromUser: Boolean, rate: TextToSpeechSpeechRate) {
        val view = binding.ttsSpeechRateSeekbarTextViewInner

        view.text = rate.label.resolveInContext(view.context)

        val ordinal = rate.ordinal

        // Positioning waits for the next pre-draw so that view.width reflects the new text. The
        // listener removes itself, so it runs once per update.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)

                // Example: a 500 px bar with 20 px side padding gives width 460. With max 4 and
                // ordinal 2, offset is 230 and the label's centre lands 250 px right of seekBar.x.
                val width = (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight)
                val offset = (width * ordinal / seekBar.max)

                view.x = when (ordinal) {
                    // At the two ends the label is aligned to the track edge instead of centred on
                    // it, nudged 6 dp outward.
                    seekBar.min -> seekBar.x + seekBar.paddingLeft - view.context.dpToPx(6)
                    seekBar.max -> seekBar.x + seekBar.paddingLeft + offset - view.width + view.context.dpToPx(6)
                    else -> seekBar.x + seekBar.paddingLeft + offset - view.width / 2
                }

                return true
            }
        })

        // Programmatic changes through speechRate pass false here, so they are not echoed back to
        // the listener.
        if (fromUser) {
            speechRateProgressListener?.invoke(rate)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.ttsSpeechRateSeekbarInner.isEnabled = enabled
        // INVISIBLE keeps the label's space in the layout, so the bar does not shift when it is
        // hidden.
        binding.ttsSpeechRateSeekbarTextViewInner.visibility = if (enabled) VISIBLE else INVISIBLE
    }
}
