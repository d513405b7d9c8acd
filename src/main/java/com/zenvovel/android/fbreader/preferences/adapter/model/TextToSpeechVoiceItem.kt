/*
 * A voice choice for the spinner, where equality needs both the voice id and the label to match.
 */
package com.zenvovel.android.fbreader.preferences.adapter.model

import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceId

class TextToSpeechVoiceItem(
    val voiceId: TextToSpeechVoiceId,
    val label: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextToSpeechVoiceItem) return false
        return voiceId == other.voiceId && label == other.label
    }

    override fun hashCode(): Int {
        var result = voiceId.hashCode()
        // The hash combines the same two fields that equals compares, so equal items always share
        // a hash.
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the label is returned, and ArrayAdapter shows it as the row text.
        return label
    }
}
