/*
 * Runs HTTP requests through one OkHttp client with a disk cache and reports each result to a
 * Downloader.OnResponseListener. The public entry points pass through dispatchRequest, which
 * rejects empty URLs and fixes the cache flags for POST, DELETE and PUT, and then into
 * executeRequest, which checks connectivity, builds headers with addHeaders, attaches a JSON or
 * form body and enqueues the call. readFromCache first asks OkHttp for a stored copy only and then
 * calls executeRequest in every branch. listener.onResponse runs on the OkHttp callback thread,
 * while onError, onProgress, onStart and onFinish are posted to mainHandler. A 401 with
 * authorization set empties the cache and repeats the request once.
 */
package com.gardenex.kit.common.data

import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import com.gardenex.kit.common.data.network.model.HttpXHeaderKey
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import timber.log.Timber

@Deprecated("")
internal class DownloaderImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val analyticsProvider: AnalyticsProvider,
    private val httpClientDataProvider: HttpClientDataProvider,
    private val connectivityRepository: ConnectivityRepository
) : Downloader {

    /**
     * Assigned once in init, so its cache and timeouts stay fixed for the lifetime of this
     * instance.
     */
    private val okHttpClient: OkHttpClient

    /**
     * Listener results (apart from listener.onResponse) are posted here, so they run on the application's
     * main looper.
     */
    private val mainHandler: Handler = Handler(context.mainLooper)

    /**
     * Logged bodies longer than this are cut off. A value of 0 would turn off the cut, because of
     * the check in logBody.
     */
    private val maxLogLength = 2_000

    companion object {
        /**
         * Removes each newline and the spaces that follow it, so an indented JSON body logs on one
         * line. For example, a 2,500-character body logs its first 2,000 characters followed by
         * "...".
         */
        private fun DownloaderImpl.logBody(body: String) {
            val logBody = body.replace(Regex("\n *"), "")
            if (maxLogLength != 0 && logBody.length > maxLogLength) {
                Timber.v("%s...", logBody.substring(0, maxLogLength))
            } else {
                Timber.v(logBody)
            }
        }
    }

    init {
        val builder = OkHttpClient.Builder()
        // The cache lives in the app cache directory and is limited to 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        builder.cache(Cache(context.cacheDir, 10 * 1_024L * 1_024L))

        // The connection state is read only here. Cellular gets 20 s to connect and 120 s to read.
        // Every other state, including Wifi and offline, gets 10 s and 60 s. A later network
        // change does not alter these values.
        val isCellular = connectivityRepository.observeConnectionState().value is ConnectionState.Online.Cellular
        val connectTimeout = if (isCellular) 20L else 10L
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)

        val readTimeout = if (isCellular) 120L else 60L
        builder.readTimeout(readTimeout, TimeUnit.SECONDS)

        okHttpClient = builder.build()
    }

    override fun cancelAll() {
        // Failures are only logged; the IOException never reaches the caller. evictAll empties the
        // cache and keeps it open for the requests that follow (delete() would close it for good).
        try {
            Timber.d("Deleting HTTP cache")
            okHttpClient.cache?.evictAll()
        } catch (e: IOException) {
            Timber.e("Error deleting HTTP cache, reason: %s", e.message)
        }
    }

    /**
     * This is a GET with useCache = true, so executeRequest adds FORCE_NETWORK and notifyCached
     * stays false.
     */
    override fun download(url: String, listener: Downloader.OnResponseListener) {
        dispatchRequest(
            url = url,
            listener = listener,
            useCache = true
        )
    }

    /**
     * useCache stays false, so OkHttp may revalidate a stored copy. When notifyCached is set, a
     * 304 revalidation then ends in onFinish() alone.
     */
    override fun download(url: String, listener: Downloader.OnResponseListener, notifyCached: Boolean) {
        dispatchRequest(
            url = url,
            listener = listener,
            notifyCached = notifyCached
        )
    }

    override fun readFromCache(url: String?, listener: Downloader.OnResponseListener) {
        // An empty or null URL is reported as 500 on the main looper and sends no request.
        if (TextUtils.isEmpty(url)) {
            notifyError(listener, 500)
            return
        }
        // The case was already handled above. This check only lets the compiler treat url as a
        // non-null String below.
        if (url.isNullOrEmpty()) {
            return
        }

        Timber.d("GET CACHE %s", url)

        val builder = Request.Builder()
        builder.url(url)
        builder.header("Accept", "application/json")
        builder.header("Accept-Charset", "utf-8")

        // With onlyIfCached OkHttp never touches the network. A miss comes back as an unsuccessful
        // response and takes the else branch. maxStale accepts entries up to 90 days past their
        // freshness.
        val cacheControl = CacheControl.Builder()
        cacheControl.onlyIfCached()
        cacheControl.maxStale(90, TimeUnit.DAYS)
        builder.cacheControl(cacheControl.build())

        // No extra headers are passed, but the authorization, User-Agent, provider and Wifi
        // headers are still set.
        addHeaders(builder, null)

        okHttpClient.newCall(builder.build()).enqueue(
            object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    val request = response.request
                    val isSuccess = response.isSuccessful
                    if (isSuccess) {
                        val body = response.body
                        // A null body is treated as an empty string, and that string is still
                        // handed to the listener.
                        val responseString = body?.string() ?: ""
                        Timber.d("Found in cache: %s", request.url)
                        logBody(responseString)

                        val responseCode = response.code
                        // listener.onResponse runs in this callback, not through mainHandler.
                        val isCache = listener.onResponse(
                            responseCode,
                            responseString,
                            response.headers,
                            true
                        )
                        // The listener's return value decides whether a cached-progress event is
                        // posted.
                        if (isCache) {
                            mainHandler.post {
                                listener.onProgress(responseCode, true)
                            }
                        }

                        // isCache is passed on as notifyCached. If the network answer then counts
                        // as cached, the listener gets onFinish() instead of a second copy of the same
                        // body.
                        executeRequest(url, listener, null, null, null, false, isCache)
                    } else {
                        Timber.d("Not in cache: %s", request.url)
                        // On a cache miss the request goes to the network with both flags false,
                        // so OkHttp's normal cache rules apply.
                        executeRequest(url, listener, null, null, null, false, false)
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    val request = call.request()
                    Timber.e("Error reading from cache: $request, reason: ${e.message}")
                    // A failed cache read still falls back to the network request.
                    executeRequest(url, listener, null, null, null, false, false)
                }
            }
        )
    }

    /**
     * Passing method "POST" makes dispatchRequest force useCache = true and notifyCached = false.
     */
    override fun download(
        url: String,
        listener: Downloader.OnResponseListener,
        body: String?,
        values: ContentValues?,
        headers: ArrayList<Pair<String, String>>?
    ) {
        dispatchRequest(
            url = url,
            listener = listener,
            headers = headers,
            values = values,
            body = body,
            useCache = true,
            method = "POST"
        )
    }

    /**
     * Calls the three-argument send with a null body. With no body or values, the built request
     * stays a GET (see the method switch in executeRequest).
     */
    override fun send(url: String, listener: Downloader.OnResponseListener) = send(url, listener, null)

    override fun send(url: String, listener: Downloader.OnResponseListener, body: String?) {
        dispatchRequest(url = url, listener = listener, body = body, method = "POST")
    }

    /**
     * Does the same as the five-argument download: a POST with any body, form values and extra
     * headers.
     */
    override fun sendWithBody(
        url: String,
        listener: Downloader.OnResponseListener,
        body: String?,
        values: ContentValues?,
        headers: ArrayList<Pair<String, String>>?
    ) = download(url, listener, body, values, headers)

    /**
     * This is a fire-and-forget call. It has no listener, no connectivity check and no
     * authorization or provider headers, only User-Agent and Connection.
     */
    override fun callUrl(url: String) {
        if (url.isBlank()) {
            Timber.w("CallUrl URL isBlank!")
            return
        }

        Timber.d("Calling URL: %s", url)

        val builder = Request.Builder()
        builder.url(url)
        builder.header("User-Agent", httpClientDataProvider.userAgent)
        builder.header("Connection", "close")

        okHttpClient.newCall(builder.build()).enqueue(
            object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    val isSuccess = response.isSuccessful
                    if (!isSuccess) {
                        val request = call.request()
                        Timber.e("Error calling URL: ${request.url}, code: ${response.code}")
                    }
                    // The result is thrown away. Closing the body and the response frees the
                    // connection.
                    response.body?.close()
                    response.close()
                }

                override fun onFailure(call: Call, e: IOException) {
                    val request = call.request()
                    Timber.e("Error calling URL: ${request.url}, reason: ${e.message}")
                }
            }
        )
    }

    /**
     * header() replaces any earlier value with the same name, so provider headers override
     * authorization or User-Agent of the same name. Caller headers use addHeader and are appended,
     * so duplicates can coexist.
     */
    private fun addHeaders(builder: Request.Builder, headers: ArrayList<Pair<String, String>>?) {
        httpClientDataProvider.authorization?.header?.let {
            builder.header(it.first, it.second)
        }

        builder.header("User-Agent", httpClientDataProvider.userAgent)

        httpClientDataProvider.headers?.forEach {
            builder.header(it.first, it.second)
        }

        // The connection type header is added only when the current state is Wifi; otherwise it is
        // left out.
        val isWifi = connectivityRepository.observeConnectionState().value is ConnectionState.Online.Wifi
        if (isWifi) {
            builder.header(HttpXHeaderKey.connectionType, "wifi")
        }

        headers?.forEach {
            builder.addHeader(it.first, it.second)
        }
    }

    /**
     * Every error report, including the one for an offline state, reaches the listener through the
     * main looper.
     */
    private fun notifyError(listener: Downloader.OnResponseListener, responseCode: Int) {
        mainHandler.post { listener.onError(responseCode) }
    }

    private fun executeRequest(
        url: String,
        listener: Downloader.OnResponseListener,
        headers: ArrayList<Pair<String, String>>?,
        values: ContentValues?,
        body: String?,
        useCache: Boolean,
        notifyCached: Boolean,
        method: String? = null,
        retry: Boolean = true
    ) {
        // When offline, the request is reported as 500 and nothing is enqueued. This also applies
        // to the repeat after a 401.
        if (!connectivityRepository.isOnline()) {
            notifyError(listener, 500)
            return
        }

        // An explicit method wins. Otherwise a body or form values mean POST, and neither means
        // GET, as in every call from readFromCache.
        val requestMethod = method ?: if (body != null || values != null) "POST" else "GET"
        // Form values are logged as " {k=v&k2=v2}". The builder starts empty, so the first entry
        // gets " {" and later ones "&". For example, a=1 and b=2 give " {a=1&b=2}". An empty set
        // logs just "}".
        val logParams = when {
            body != null -> " $body"
            values != null -> {
                with(StringBuilder()) {
                    values.valueSet().forEach {
                        if (length > 1) {
                            append("&")
                        } else {
                            append(" {")
                        }
                        append(it.key)
                        append("=")
                        append(it.value)
                    }
                    append("}")
                }.toString()
            }
            else -> ""
        }

        // The session value itself is never logged. It shows as "***" when present and as "null"
        // when there is no authorization.
        val sessionId = httpClientDataProvider.authorization?.header?.second
        Timber.d("$requestMethod $url$logParams {sessionId=${sessionId?.let { "***" }}}")

        val builder = Request.Builder()
        builder.url(url)
        builder.header("Accept", "application/json")
        builder.header("Accept-Charset", "utf-8")
        builder.header("Connection", "close")

        // FORCE_NETWORK skips reading from the cache. So with useCache there is no cacheResponse,
        // and isCached below is always false.
        if (useCache) {
            builder.cacheControl(CacheControl.FORCE_NETWORK)
        }

        addHeaders(builder, headers)

        // A JSON body takes precedence. If both body and values are given, the values are ignored.
        var requestBody: RequestBody? = null
        when {
            body != null -> {
                requestBody = body.toRequestBody("application/json".toMediaTypeOrNull())
                builder.header("Content-Type", "application/json")
            }
            values != null -> {
                val requestBodyBuilder = FormBody.Builder()
                values.valueSet().forEach {
                    requestBodyBuilder.add(it.key, it.value.toString())
                }
                requestBody = requestBodyBuilder.build()
            }
        }

        // DELETE may be sent without a body. PUT needs body or values: with neither, the !! throws
        // before anything is enqueued. Any other method, including an unknown one, becomes POST
        // only when a body exists and otherwise stays GET.
        when (requestMethod) {
            "DELETE" -> {
                builder.method("DELETE", requestBody)
            }
            "PUT" -> {
                builder.method("PUT", requestBody!!)
            }
            else -> {
                requestBody?.let {
                    builder.method("POST", it)
                }
            }
        }

        val request = builder.build()
        okHttpClient.newCall(request).enqueue(
            object : Callback {
                // Runs on OkHttp's callback thread, not on the main looper.
                override fun onResponse(call: Call, response: Response) {
                    val responseCode = response.code
                    val isSuccess = response.isSuccessful

                    if (!isSuccess) {
                        val request = call.request()
                        // Each unsuccessful code is logged to analytics, including the 401 that
                        // triggers the repeat.
                        analyticsProvider.logEvent(request.url.toString(), responseCode, null)

                        // Expired session: clear the cache and repeat the request once
                        if (responseCode == 401 && httpClientDataProvider.authorization != null && retry) {
                            Timber.w("Invalid user session")
                            response.close()
                            // The whole HTTP cache is emptied, not just this URL's entry, before
                            // onStart is posted and the request is repeated.
                            cancelAll()
                            mainHandler.post { listener.onStart() }

                            // retry = false means at most one repeat. The original 401 response is
                            // never delivered to listener.onResponse.
                            executeRequest(
                                url = url,
                                listener = listener,
                                headers = headers,
                                values = values,
                                body = body,
                                useCache = useCache,
                                notifyCached = notifyCached,
                                method = requestMethod,
                                retry = false
                            )

                            return
                        }
                    }

                    // Any error not retried above, including a second 401, still falls through and
                    // is handed to listener.onResponse with its code.
                    val isCached = response.cacheResponse != null && response.networkResponse?.code == 304

                    val request = response.request
                    if (isCached) {
                        // With notifyCached the listener only gets onFinish() and the body is not read.
                        if (notifyCached) {
                            response.close()
                            mainHandler.post { listener.onFinish() }
                            Timber.d("Not modified: %s", request.url)
                            return
                        } else {
                            Timber.d("Revalidated from cache: %s", request.url)
                        }
                    } else {
                        Timber.d("Response $responseCode: ${request.url}")
                    }

                    // A missing body is reported as 415 rather than passed to the listener.
                    val body = response.body
                    if (body == null) {
                        notifyError(listener, 415)
                        return
                    }

                    val contentType = body.contentType()
                    // Parameters such as charset do not matter, so "application/json;
                    // charset=utf-8" matches. A missing Content-Type, or a subtype such as
                    // "problem+json", does not match.
                    val isJson = contentType?.type == "application" && contentType?.subtype == "json"

                    if (isJson) {
                        // string() reads the whole body into memory and closes it, so the body can
                        // be read only once here.
                        val responseString = body.string()
                        logBody(responseString)

                        val isSuccess = listener.onResponse(
                            responseCode,
                            responseString,
                            response.headers,
                            isCached
                        )
                        // listener.onResponse's return value decides between progress and error with
                        // the same response code.
                        if (isSuccess) {
                            mainHandler.post { listener.onProgress(responseCode, isCached) }
                        } else {
                            notifyError(listener, responseCode)
                        }
                        return
                    } else {
                        Timber.e("Wrong content type '$contentType': ${request.url}")
                    }

                    // A non-JSON body is logged and reported as 415. It never reaches listener.onResponse.
                    logBody(body.string())
                    notifyError(listener, 415)
                }

                // Timeouts, connection errors and cancellations all reach the listener as 500,
                // including a failure of the repeat after a 401.
                override fun onFailure(call: Call, e: IOException) {
                    val request = call.request()
                    Timber.e("Error loading URL: ${request.url}, reason: ${e.message}")
                    notifyError(listener, 500)
                }
            }
        )
    }

    /**
     * Every public entry point except readFromCache and callUrl goes through here.
     */
    private fun dispatchRequest(
        url: String,
        listener: Downloader.OnResponseListener,
        headers: ArrayList<Pair<String, String>>? = null,
        values: ContentValues? = null,
        body: String? = null,
        useCache: Boolean = false,
        notifyCached: Boolean = false,
        method: String? = null
    ) {
        if (TextUtils.isEmpty(url)) {
            notifyError(listener, 500)
            return
        }

        // For POST, DELETE and PUT the caller's cache flags are overridden with useCache = true
        // and notifyCached = false. Only GET-style calls keep the flags they were given.
        if ("POST" == method || "DELETE" == method || "PUT" == method) {
            executeRequest(url, listener, headers, values, body, true, false, method)
        } else {
            executeRequest(url, listener, headers, values, body, useCache, notifyCached, method)
        }
    }
}
