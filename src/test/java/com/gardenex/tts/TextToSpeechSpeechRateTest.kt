/*
 * Checks toSpeechRate: RATE_SYSTEM reads Settings.Secure.TTS_DEFAULT_RATE through the content
 * resolver, so a setting of 150 gives 1.5, while RATE_1_3 and RATE_NORMAL ignore the setting and
 * give 1.3 and 1.0.
 */
package com.gardenex.tts

import android.provider.Settings
import com.gardenex.tts.data.mapper.toSpeechRate
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rate handed to the text-to-speech engine.
 */
@RunWith(RobolectricTestRunner::class)
class TextToSpeechSpeechRateTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun systemRateFollowsTheSystemSetting_otherRatesUseTheirFactor() {
        Settings.Secure.putInt(context.contentResolver, Settings.Secure.TTS_DEFAULT_RATE, 150)

        assertEquals(1.5f, TextToSpeechSpeechRate.RATE_SYSTEM.toSpeechRate(context))
        assertEquals(1.3f, TextToSpeechSpeechRate.RATE_1_3.toSpeechRate(context))
        assertEquals(1.0f, TextToSpeechSpeechRate.RATE_NORMAL.toSpeechRate(context))
    }
}
