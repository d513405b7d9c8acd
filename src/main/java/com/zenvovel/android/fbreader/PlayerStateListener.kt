package com.zenvovel.android.fbreader

import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState

/**
 * Told of each text-to-speech player state while the reader is started.
 */
fun interface PlayerStateListener {
    fun onPlayerStateChanged(state: TextToSpeechPlayerState)
}
