/*
 * Checks how the analytics provider turns HTTP failures and illegal-state exceptions into remote
 * log lines. It does so through a LoggingApi that records each call as "level: message" in a list
 * instead of sending it. Each test drives the provider and then compares the whole recorded list,
 * so both which calls reach the log and their order are checked.
 */
package cz.o2.active.clean.data.provider

import cz.o2.active.api.payloads.LoggingPayload
import cz.o2.domobilu.api.Api
import cz.o2.domobilu.api.LoggingApi
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/** Which failures the app sends to its remote log, and at which level. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsProviderImplTest {

    private val sent = mutableListOf<String>()
    private val provider = AnalyticsProviderImpl(object : LoggingApi {
        override fun sendLog(message: String, level: LoggingPayload.Level, details: String?): Job {
            sent += "$level: $message"
            // A new Job is returned only to satisfy the signature; the test never waits on it.
            return Job()
        }
    }, StandInApp.component.userManager.get(), StandInApp.component.firebaseCrashlytics.get())

    @Test
    fun httpErrorsAreSentExceptAMissingLibraryItem() {
        // Traced against the expected list: the 304 and the 404 on the library hide URL add
        // nothing, and the 500 is logged as an error. A 404 that carries an error text is logged
        // with a "Timeout" prefix.
        provider.logEvent(Api.API_URL + "/items/1", 304, null)
        provider.logEvent(Api.API_URL + "/library/hide", 404, null)
        provider.logEvent(Api.API_URL + "/library/hide", 500, null)
        provider.logEvent(Api.API_URL + "/items/1", 404, "timeout")

        assertEquals(listOf(
            "error: Error loading URL: ${Api.API_URL}/library/hide, response code: 500",
            "error: Timeout, error loading URL: ${Api.API_URL}/items/1, response code: 404"), sent)
    }

    @Test
    fun anIllegalStateIsSentAsCriticalUnderItsClassNameWhenItHasNoMessage() {
        provider.logIllegalState(IllegalStateException("Invalid push notification parameter"))
        // An exception without a message is logged under its simple class name instead.
        provider.logIllegalState(IllegalStateException())

        assertEquals(listOf("critical: Invalid push notification parameter", "critical: IllegalStateException"), sent)
    }
}
