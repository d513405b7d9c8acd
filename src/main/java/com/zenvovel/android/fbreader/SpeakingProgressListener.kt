package com.zenvovel.android.fbreader

import com.gardenex.tts.domain.manager.model.SpeakingProgress

/**
 * Told which span of the text is being spoken while the reader is started.
 */
fun interface SpeakingProgressListener {
    fun onSpeakingProgress(progress: SpeakingProgress)
}
