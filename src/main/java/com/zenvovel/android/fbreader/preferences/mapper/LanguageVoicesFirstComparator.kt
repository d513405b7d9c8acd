/*
 * Sorts voices for which isLanguageVoice is true ahead of the rest. Swapping the arguments to
 * compareValues puts true first, and equal flags compare as 0.
 */
package com.zenvovel.android.fbreader.preferences.mapper

import android.speech.tts.Voice

/**
 * Orders language-only [Voice]s before the others.
 */
class LanguageVoicesFirstComparator : Comparator<Voice> {

    override fun compare(v1: Voice, v2: Voice): Int {
        return compareValues(v2.isLanguageVoice(), v1.isLanguageVoice())
    }
}
