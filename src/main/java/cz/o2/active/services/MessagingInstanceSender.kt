/*
 * Registers a messaging instance through MessagingApi on the main dispatcher. After a non-200
 * response or an exception it waits and calls sendInstance again, so attempts repeat until one
 * succeeds. Each call cancels the previous job, so one attempt runs at a time.
 */
package cz.o2.active.services

import com.gardenex.kit.common.CoroutineResponseListener

import cz.o2.domobilu.api.MessagingApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

import timber.log.Timber

internal val initialRetryDelay = 10.seconds
internal val maxRetryDelay = 24.hours

/**
 * Registers the messaging instance ID to API and retries with increasing delays
 * until the registration succeeds.
 */
class MessagingInstanceSender(private val messagingApi: MessagingApi) {

    /**
     * Both values persist across sendInstance calls and nothing in the class resets them, so a new
     * registration continues with the delay already reached.
     */
    private var retryCount = 0
    private var retryDelay = initialRetryDelay

    private var job: Job? = null

    fun sendInstance(instanceId: String, token: String, isPushClient: Boolean) {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                // The listener's lambda gives the result: code 200 yields true, any other code
                // false.
                val success = suspendCoroutine<Boolean> { continuation ->
                    messagingApi.registerInstance(
                        instanceId,
                        token,
                        isPushClient, CoroutineResponseListener(continuation) { code, _, _ -> code == 200 }
                    )
                }

                if (!success) {
                    retryAfterDelay(instanceId, token, isPushClient)
                }
            } catch (ex: Exception) {
                Timber.e(ex)
                retryAfterDelay(instanceId, token, isPushClient)
            }
        }
    }

    private suspend fun retryAfterDelay(instanceId: String, token: String, isPushClient: Boolean) {
        // After 12 retries the delay grows up to the maximum (exponential backoff)
        retryCount += 1
        // The first 12 retries each wait 10 seconds. From the 13th on, the delay is multiplied by
        // 1.15 while still below 24 hours, so the 13th waits 11.5 s and the 14th about 13.2 s.
        if (retryCount > 12) {
            if (retryDelay < maxRetryDelay) {
                retryDelay *= 1.15
            }
        }

        // Continue after delay
        delay(retryDelay)
        sendInstance(instanceId, token, isPushClient)
    }
}
