/*
 * Bridges a callback-style downloader listener to a suspended coroutine. The resolver parses each
 * response into the shared response field, and start, progress or error callbacks then resume the
 * continuation with that value or with an exception. The resumed flag lets only the first resume
 * take effect. Progress that came from cache is held back until a later onStart or a non-cache
 * progress.
 */
package com.gardenex.kit.common

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Headers

/**
 * Turns a status code, body text and headers into a value; throwing marks the response as not
 * parsed.
 */
typealias Resolver<T> = (code: Int, body: String, headers: Headers) -> T

/**
 * For listeners whose API sets the item itself: it never returns a value, it throws, so
 * onResponse reports false when it is called.
 */
val notImplementedResponseResolver: Resolver<Nothing> = { _, _, _ ->
    error("Not implemented response resolver")
}

/**
 * The resolver a CoroutineResponseListener gets when none is passed.
 */
val defaultResponseHandler: Resolver<Nothing> = notImplementedResponseResolver

class CoroutineResponseListener<T : Any>(
    private val continuation: Continuation<T>,
    private val responseResolver: Resolver<T> = defaultResponseHandler
) : HoldResponseListener<T>() {

    /**
     * Set on the first resume, because a Continuation may be resumed only once; later callbacks
     * then do nothing.
     */
    private var resumed = false
    private var finalReceived = false

    override fun onStart() {
        // A cached result held back by onProgress is delivered here, on the next onStart.
        if (finalReceived) {
            finalReceived = false
            resumeContinuation()
        }
    }

    override fun onResponse(statusCode: Int, data: String, headers: Headers, fromCache: Boolean) = try {
        response = responseResolver(statusCode, data, headers)
        true
    } catch (err: Exception) {
        err.printStackTrace()
        false
    }

    override fun onProgress(progress: Int, fromCache: Boolean) {
        if (fromCache) {
            finalReceived = true
        }
        // For cache progress, finalReceived was just set, so nothing resumes; only non-cache
        // progress resumes at once.
        if (!finalReceived || !fromCache) {
            resumeContinuation()
        }
    }

    override fun onFinish() = Unit

    override fun onError(statusCode: Int) {
        response?.let {
            resumeContinuation()
        } ?: run {
            if (!resumed) {
                resumed = true
                continuation.resumeWithException(Exception("Request failed with code: $statusCode"))
            }
        }
    }

    private fun resumeContinuation() {
        response?.let {
            if (!resumed) {
                resumed = true
                continuation.resume(it)
            }
        } ?: run {
            if (!resumed) {
                resumed = true
                continuation.resumeWithException(Exception("Missing response data"))
            }
        }
    }
}
