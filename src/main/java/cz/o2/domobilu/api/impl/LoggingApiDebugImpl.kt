package cz.o2.domobilu.api.impl

import cz.o2.active.api.payloads.LoggingPayload
import cz.o2.domobilu.api.LoggingApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implementation of [LoggingApi] for debug flavor.
 * This implementation only performs debug logging in Timber.
 *
 * @see LoggingApi
 * @see LoggingApiProdImpl
 */
internal class LoggingApiDebugImpl @Inject constructor() : LoggingApi {

    /**
     * Each call starts a new scope with no parent, so cancelling the caller never stops it. The
     * extra value is not logged.
     */
    override fun sendLog(message: String, level: LoggingPayload.Level, extra: String?): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            Timber.d("Logging $level log message: $message")
        }
    }
}
