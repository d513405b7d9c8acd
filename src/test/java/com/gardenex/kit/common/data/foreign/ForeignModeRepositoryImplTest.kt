/*
 * Builds the foreign-mode repository from shared preferences, a locale repository on the
 * qualifier-set device locale, and a server-country flow the test sets by hand. Under a US locale,
 * foreign mode must stay on while the flow holds null or false, and switch off once it holds true.
 * Under a Czech locale it must switch off with no server report. The state changes only after its
 * input does, so the tests wait for it with a five-second timeout.
 */
package com.gardenex.kit.common.data.foreign

import android.content.Context
import com.gardenex.kit.common.data.locale.receiver.LocaleRepositoryImpl
import com.gardenex.kit.common.domain.foreign.UserServerCountryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Foreign mode stays on until the device locale is Czech or the server reports a Czech account; the
 * source that turned it off is remembered.
 */
@RunWith(RobolectricTestRunner::class)
class ForeignModeRepositoryImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("foreign-mode-test", Context.MODE_PRIVATE)
    /**
     * null means the server has reported no country yet.
     */
    private val serverCountry = MutableStateFlow<Boolean?>(null)
    private val countryProvider = object : UserServerCountryProvider {
        override val userServerCountry = serverCountry
    }

    /**
     * Each call builds a new repository over the same preferences and country flow, which is how
     * the last check reads what an earlier instance stored.
     */
    private fun repository() = ForeignModeRepositoryImpl(preferences, LocaleRepositoryImpl(context), countryProvider)

    @Test
    @Config(qualifiers = "en-rUS")
    fun foreignModeStaysOnAbroadUntilTheServerReportsACzechAccount() = runBlocking {
        val repository = repository()
        assertTrue(repository.getForeignModeState().value)

        serverCountry.value = false
        assertTrue(repository.getForeignModeState().value)

        serverCountry.value = true
        // Waits on the state flow for the first false instead of reading the value right away.
        withTimeout(5_000) { repository.getForeignModeState().first { !it } }

        // a new instance reads the stored source
        assertFalse(repository().getForeignModeState().value)
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun czechLocaleTurnsForeignModeOff() = runBlocking {
        val repository = repository()

        withTimeout(5_000) { repository.getForeignModeState().first { !it } }
        assertFalse(repository.getForeignModeState().value)
    }
}
