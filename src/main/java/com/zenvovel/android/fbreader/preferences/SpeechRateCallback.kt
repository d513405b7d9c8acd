/*
 * Function object that forwards each chosen speech rate to the owning fragment's updateSpeechRate.
 */
package com.zenvovel.android.fbreader.preferences

import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate

class SpeechRateCallback(
    val fragment: TextToSpeechSettingsDialogFragment
) : (TextToSpeechSpeechRate) -> Unit {

    override fun invoke(speechRate: TextToSpeechSpeechRate) {
        fragment.updateSpeechRate(speechRate)
    }
}
