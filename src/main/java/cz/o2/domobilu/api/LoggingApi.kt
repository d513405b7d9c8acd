/*
 * Interface for sending a log entry; the returned Job lets callers wait for or cancel the send.
 */
package cz.o2.domobilu.api

import cz.o2.active.api.payloads.LoggingPayload
import kotlinx.coroutines.Job

/**
 * Logging API.
 */
interface LoggingApi {

    fun sendLog(
        message: String,
        level: LoggingPayload.Level,
        details: String? = null
    ): Job
}
