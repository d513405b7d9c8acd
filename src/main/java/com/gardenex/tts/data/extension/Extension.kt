/*
 * Bridges Android's UtteranceProgressListener to four Kotlin lambdas, logging start, done and
 * errors through Timber before forwarding each one. Every lambda defaults to a no-op, so callers
 * pass only the events they need. Calling it again replaces the previous listener, since
 * TextToSpeech keeps a single progress listener.
 */
package com.gardenex.tts.data.extension

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import timber.log.Timber

/**
 * Common extensions for text to speech.
 *
 */

internal fun TextToSpeech.addUtteranceListener(
    onStart: (utteranceId: String) -> Unit = { _ -> },
    onDone: (utteranceId: String) -> Unit = { _ -> },
    onError: (utteranceId: String, errorCode: Int?) -> Unit = { _, _ -> },
    onSpeak: (utteranceId: String, start: Int, end: Int) -> Unit = { _, _, _ -> },
) {
    setOnUtteranceProgressListener(object : UtteranceProgressListener() {

        override fun onStart(utteranceId: String) {
            Timber.d("TextToSpeech start, utteranceId: $utteranceId")
            onStart(utteranceId)
        }

        // Passes on the character range of the utterance text about to be spoken, start inclusive
        // and end exclusive. The audio frame is dropped, and nothing is logged because this fires
        // for every range.
        override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
            onSpeak(utteranceId, start, end)
        }

        override fun onDone(utteranceId: String) {
            Timber.d("TextToSpeech done, utteranceId: $utteranceId")
            onDone(utteranceId)
        }

        // errorCode is one of the TextToSpeech ERROR constants and is always forwarded as non-null
        // here. Only the legacy overload below forwards null.
        override fun onError(utteranceId: String, errorCode: Int) {
            Timber.e("TextToSpeech error: $errorCode, utteranceId: $utteranceId")
            onError(utteranceId, errorCode)
        }

        @Deprecated(message = "")
        override fun onError(utteranceId: String) {
            Timber.e("TextToSpeech error: utteranceId: $utteranceId")
            // The legacy callback carries no error code
            onError(utteranceId, null)
        }
    })
}
