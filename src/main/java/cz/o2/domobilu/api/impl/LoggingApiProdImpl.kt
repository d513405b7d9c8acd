/*
 * Sends log messages to the backend logging endpoint as fire-and-forget coroutines. Each sendLog
 * call launches its own job on the IO dispatcher, posts a JSON LoggingPayload signed from the
 * level and message to LOGGING_URL, and returns the Job so a caller can wait for or cancel it.
 * Failures are only logged through Timber and never reach the caller.
 */
package cz.o2.domobilu.api.impl

import cz.o2.active.api.payloads.LoggingPayload
import cz.o2.domobilu.api.Api
import cz.o2.domobilu.api.LoggingApi
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implementation of [LoggingApi] for prod flavor.
 *
 * @see LoggingApi
 * @see LoggingApiDebugImpl
 */
class LoggingApiProdImpl(private val httpClient: HttpClient) : Api(), LoggingApi {

    override fun sendLog(message: String, level: LoggingPayload.Level, extra: String?): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            Timber.d("Sending $level log message: $message")
            // Consume the call with only logging the error
            try {
                httpClient.post(LOGGING_URL) {
                    contentType(ContentType.Application.Json)
                    // The signed text is the level's string form directly followed by the message,
                    // so level ERROR with message "x" gives "ERRORx". A null result makes !!
                    // throw, and the generic catch below logs it.
                    val signature = sha256Encode("$level$message")!!
                    setBody(LoggingPayload(signature, level, message, extra))
                }
            } catch (e: ResponseException) {
                Timber.e("Error sending the log message: ${e.message}")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
