/*
 * Turns a switch toggle into a speech rate for the text-to-speech settings fragment.
 */
package com.zenvovel.android.fbreader.preferences

import android.widget.CompoundButton

import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate

class SpeechRateSwitchListener(
    val fragment: TextToSpeechSettingsDialogFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Checked gives RATE_SYSTEM and unchecked gives RATE_NORMAL. The button argument is
        // ignored, so the rate depends only on the checked flag.
        val speechRate =
            if (isChecked) TextToSpeechSpeechRate.RATE_SYSTEM else TextToSpeechSpeechRate.RATE_NORMAL
        fragment.updateSpeechRate(speechRate)
    }
}
