/*
 * Reports problems through three channels: Crashlytics for non-fatal exceptions, the remote
 * logging API for illegal states and failed HTTP responses, and Timber for local logs. Remote logs
 * send the user's MSISDN from UserManager as details. HTTP results are filtered, so only
 * significant failures reach the logging API.
 */
package cz.o2.active.clean.data.provider

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gardenex.kit.common.domain.provider.AnalyticsProvider

import cz.o2.active.api.payloads.LoggingPayload
import cz.o2.active.application.UserManager
import cz.o2.domobilu.api.Api
import cz.o2.domobilu.api.LoggingApi

import io.ktor.http.HttpStatusCode

import javax.inject.Inject

import timber.log.Timber

class AnalyticsProviderImpl @Inject constructor(
    private val loggingApi: LoggingApi,
    private val userManager: UserManager,
    private val firebaseCrashlytics: FirebaseCrashlytics,
) : AnalyticsProvider {

    override fun logException(e: Exception, vararg message: String) {
        // Each extra message is logged to Crashlytics before the exception is recorded, so the
        // messages go with that report.
        message.forEach {
            firebaseCrashlytics.log(it)
            Timber.i("Custom log message for non-fatal exception: $it")
        }
        firebaseCrashlytics.recordException(e)
        Timber.e("Non-fatal exception: ${e.message}")
    }

    override fun logIllegalState(e: IllegalStateException) {
        // Falls back to the exception's class name when it has no message, and is sent at critical
        // level.
        loggingApi.sendLog(
            message = e.message ?: e::class.java.simpleName,
            level = LoggingPayload.Level.critical,
            details = userManager.userMsisdn,
        )
        Timber.d("An exception occurred: ${e::class.java.simpleName}, message: ${e.message}")
    }

    override fun logEvent(requestUrl: String, responseCode: Int, message: String?) {
        // Joins the optional message and the URL text with ", " and capitalises the first
        // character. For example, with a null message, URL "u" and code 500, this gives "Error
        // loading URL: u, response code: 500".
        val log = listOfNotNull(
            message,
            "error loading URL: $requestUrl, response code: $responseCode",
        ).joinToString().replaceFirstChar { it.uppercase() }

        // Responses below the error threshold and the tolerated code from the library API are only logged locally.
        if (responseCode < HttpStatusCode.BadRequest.value ||
            responseCode == HttpStatusCode.NotFound.value && requestUrl.startsWith(Api.API_URL + "/library")
        ) Timber.e("$log (insignificant network response code)")
        else {
            loggingApi.sendLog(
                message = log,
                level = LoggingPayload.Level.error,
                details = userManager.userMsisdn,
            )
            Timber.d(log)
        }
    }
}
