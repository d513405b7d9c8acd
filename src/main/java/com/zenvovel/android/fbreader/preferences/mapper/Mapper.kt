package com.zenvovel.android.fbreader.preferences.mapper

import android.speech.tts.Voice

/**
 * Indicate if [Voice] is language only.
 */
fun Voice.isLanguageVoice(): Boolean {
    // The match on the name ignores case, so "Language" also counts.
    return name.contains("language", ignoreCase = true)
            || features.contains("legacySetLanguageVoice")
}
