/*
 * Starts the app under a Czech locale and reaches the locale repository singleton through the
 * generated dependency component. It then switches the device locale to German and sends the
 * locale-changed broadcast. After the emulated clock moves on by two seconds, the repository must
 * report Germany.
 */
package com.gardenex.kit.common.data.locale.receiver

import android.content.Intent
import android.os.Looper
import com.gardenex.kit.common.model.locale.LocaleCountry
import cz.o2.domobilu.application.DaggerO2Application_HiltComponents_SingletonC
import cz.o2.domobilu.application.O2Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The manifest's LocaleChangedBroadcastReceiver: a changed system locale reaches the app's locale
 * repository (which foreign mode follows) a moment after the broadcast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class LocaleChangedBroadcastReceiverTest {

    @Test
    fun aChangedSystemLocaleReachesTheLocaleRepository() {
        val app = RuntimeEnvironment.getApplication() as O2Application
        // The cast to the generated singleton component exposes localeRepository, the same
        // instance the broadcast is expected to update.
        val component = app.generatedComponent() as DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl
        val locale = component.localeRepository.get()
        assertEquals(LocaleCountry.Czechia, locale.getLocaleCountry().value)

        // The qualifiers change before the broadcast, so the German locale is in place when the
        // receiver runs.
        RuntimeEnvironment.setQualifiers("de-rDE")
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        // Two emulated seconds let the delayed update run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(LocaleCountry.Germany, locale.getLocaleCountry().value)
    }
}
