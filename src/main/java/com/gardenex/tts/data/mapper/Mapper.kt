package com.gardenex.tts.data.mapper

import android.content.Context
import android.provider.Settings
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate

/**
 * The rate handed to TextToSpeech.setSpeechRate. RATE_SYSTEM reads the system default rate, which
 * Settings keeps in percent (100 is normal).
 */
internal fun TextToSpeechSpeechRate.toSpeechRate(context: Context): Float =
    if (this == TextToSpeechSpeechRate.RATE_SYSTEM) {
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.TTS_DEFAULT_RATE, 100) / 100f
    } else {
        speedFactor
    }
