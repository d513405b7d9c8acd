package com.gardenex.tts.presentation.adapter

import android.widget.SeekBar

/**
 * Adapter for [SeekBar.OnSeekBarChangeListener] with empty methods.
 */
abstract class OnSeekBarChangeListenerAdapter : SeekBar.OnSeekBarChangeListener {

    /**
     * All three callbacks stay open, so subclasses override just the ones they need.
     */
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        // do nothing
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // do nothing
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // do nothing
    }
}
