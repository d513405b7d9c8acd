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
import cz.o2.active.tools.ResponseListener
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
import okhttp3.internal.Util
import timber.log.Timber

@Deprecated("")
internal class DownloaderImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val analyticsProvider: AnalyticsProvider,
    private val httpClientDataProvider: HttpClientDataProvider,
    private val connectivityRepository: ConnectivityRepository
) : Downloader {

    private val okHttpClient: OkHttpClient

    /**
     * Listener results (apart from listener.d) are posted here, so they run on the application's
     * main looper.
     */
    private val mainHandler: Handler = Handler(context.mainLooper)

    /**
     * A value of 0 turns off truncation in logBody.
     */
    private val maxLogLength = 2_000

    companion object {
        private fun DownloaderImpl.logBody(body: String) {
            // Drops each newline together with the spaces that follow it, so indented JSON logs as
            // one line.
            val logBody = body.replace(Regex("\n *"), "")
            // A 5,000-character body logs as its first 2,000 characters followed by "...".
            if (maxLogLength != 0 && logBody.length > maxLogLength) {
                Timber.j("%s...", logBody.substring(0, maxLogLength))
            } else {
                Timber.j(logBody)
            }
        }
    }

    init {
        val builder = OkHttpClient.Builder()
        // 10 * 1,024 * 1,024 = 10,485,760 bytes in the app's cache directory.
        builder.k = Cache(context.cacheDir, 10 * 1_024L * 1_024L)

        // The connection type is read once, at construction. Later network changes do not alter
        // these timeouts.
        val isCellular = connectivityRepository.observeConnectionState().value is ConnectionState.Online.Cellular
        // On cellular the timeouts are 20 s to connect and 120 s to read. Otherwise they are 10 s
        // and 60 s.
        val connectTimeout = if (isCellular) 20L else 10L
        builder.x = Util.b(connectTimeout, TimeUnit.SECONDS)

        val readTimeout = if (isCellular) 120L else 60L
        builder.y = Util.b(readTimeout, TimeUnit.SECONDS)

        okHttpClient = builder.a()
    }

    override fun cancelAll() {
        // Failures are only logged; the IOException never reaches the caller.
        try {
            Timber.b("Deleting HTTP cache")
            okHttpClient.P?.a()
        } catch (e: IOException) {
            Timber.d("Error deleting HTTP cache, reason: %s", e.message)
        }
    }

    override fun download(url: String, listener: ResponseListener) {
        dispatchRequest(
            url = url,
            listener = listener,
            useCache = true
        )
    }

    /**
     * This overload leaves useCache false and forwards only notifyCached. The one above sets
     * useCache true.
     */
    override fun download(url: String, listener: ResponseListener, notifyCached: Boolean) {
        dispatchRequest(
            url = url,
            listener = listener,
            notifyCached = notifyCached
        )
    }

    override fun readFromCache(url: String?, listener: Downloader.OnResponseListener) {
        if (TextUtils.isEmpty(url)) {
            notifyError(listener, 500)
            return
        }
        // This never returns, because TextUtils.isEmpty already covers null. It only narrows url
        // to a non-null String for the calls below.
        if (url.isNullOrEmpty()) {
            return
        }

        Timber.b("GET CACHE %s", url)

        val builder = Request.Builder()
        builder.e(url)
        builder.c("Accept", "application/json")
        builder.c("Accept-Charset", "utf-8")

        val cacheControl = CacheControl.Builder()
        cacheControl.d = true
        cacheControl.b(90, TimeUnit.DAYS)
        builder.b(cacheControl.a())

        addHeaders(builder, null)

        // Every outcome of the cache lookup, hit, miss or IOException, ends in a network request
        // through executeRequest.
        okHttpClient.c(builder.a()).e(
            object : Callback {
                override fun a(call: Call, response: Response) {
                    val request = response.F
                    val isSuccess = response.c()
                    if (isSuccess) {
                        val body = response.L
                        val responseString = body?.d() ?: ""
                        Timber.b("Found in cache: %s", request.a)
                        logBody(responseString)

                        val responseCode = response.I
                        // listener.d runs in this callback, not through mainHandler.
                        val isCache = listener.d(
                            responseCode,
                            responseString,
                            response.K,
                            true
                        )
                        if (isCache) {
                            mainHandler.post {
                                listener.b(responseCode, true)
                            }
                        }

                        // isCache is passed on as notifyCached. If the network answer then counts
                        // as cached, the listener gets a() instead of a second copy of the same
                        // body.
                        executeRequest(url, listener, null, null, null, false, isCache)
                    } else {
                        Timber.b("Not in cache: %s", request.a)
                        executeRequest(url, listener, null, null, null, false, false)
                    }
                }

                override fun b(call: Call, e: IOException) {
                    val request = call.M0()
                    Timber.d("Error reading from cache: $request, reason: ${e.message}")
                    executeRequest(url, listener, null, null, null, false, false)
                }
            }
        )
    }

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
     * Fire and forget: no listener is told the outcome, and errors are only logged.
     */
    override fun callUrl(url: String) {
        if (url.isBlank()) {
            Timber.l("CallUrl URL isBlank!")
            return
        }

        Timber.b("Calling URL: %s", url)

        val builder = Request.Builder()
        builder.e(url)
        builder.c("User-Agent", httpClientDataProvider.baseUrl)
        builder.c("Connection", "close")

        okHttpClient.c(builder.a()).e(
            object : Callback {
                override fun a(call: Call, response: Response) {
                    val isSuccess = response.c()
                    if (!isSuccess) {
                        val request = call.M0()
                        Timber.d("Error calling URL: ${request.a}, code: ${response.I}")
                    }
                    // The response is closed on every non-exception path, including success, so it
                    // is released even though it is ignored.
                    response.L?.close()
                    response.close()
                }

                override fun b(call: Call, e: IOException) {
                    val request = call.M0()
                    Timber.d("Error calling URL: ${request.a}, reason: ${e.message}")
                }
            }
        )
    }

    /**
     * Order: authorization header, User-Agent, provider headers, the wifi tag, and caller headers
     * last.
     */
    private fun addHeaders(builder: Request.Builder, headers: ArrayList<Pair<String, String>>?) {
        httpClientDataProvider.authorization?.header?.let {
            builder.c(it.first, it.second)
        }

        builder.c("User-Agent", httpClientDataProvider.baseUrl)

        httpClientDataProvider.headers?.forEach {
            builder.c(it.first, it.second)
        }

        val isWifi = connectivityRepository.observeConnectionState().value is ConnectionState.Online.Wifi
        if (isWifi) {
            builder.c(HttpXHeaderKey.connectionType, "wifi")
        }

        headers?.forEach {
            builder.c.a(it.first, it.second)
        }
    }

    private fun notifyError(listener: Downloader.OnResponseListener, responseCode: Int) {
        mainHandler.post { listener.a(responseCode) }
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
        // When offline, no request is attempted and the listener gets 500.
        if (!connectivityRepository.isOnline()) {
            notifyError(listener, 500)
            return
        }

        // A body or values without an explicit method means POST. Neither means GET.
        val requestMethod = method ?: if (body != null || values != null) "POST" else "GET"
        val logParams = when {
            body != null -> " $body"
            values != null -> {
                with(StringBuilder()) {
                    values.valueSet().forEach {
                        // The first entry adds " {" (length 2), so later entries are joined by
                        // "&". For example, {a=1, b=2} logs as " {a=1&b=2}".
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

        val sessionId = httpClientDataProvider.authorization?.header?.second
        // Only whether a session exists is logged: "***" when present, "null" otherwise.
        Timber.b("$requestMethod $url$logParams {sessionId=${sessionId?.let { "***" }}}")

        val builder = Request.Builder()
        builder.e(url)
        builder.c("Accept", "application/json")
        builder.c("Accept-Charset", "utf-8")
        builder.c("Connection", "close")

        if (useCache) {
            builder.b(CacheControl.o)
        }

        addHeaders(builder, headers)

        var requestBody: RequestBody? = null
        // When both body and values are given, only the JSON body is sent and values are ignored.
        when {
            body != null -> {
                requestBody = body.toRequestBody("application/json".toMediaTypeOrNull())
                builder.c("Content-Type", "application/json")
            }
            values != null -> {
                val requestBodyBuilder = FormBody.Builder()
                values.valueSet().forEach {
                    requestBodyBuilder.add(it.key, it.value.toString())
                }
                requestBody = requestBodyBuilder.build()
            }
        }

        when (requestMethod) {
            "DELETE" -> {
                builder.d("DELETE", requestBody)
            }
            "PUT" -> {
                // PUT needs a body or values here. Without either, requestBody is null and !!
                // throws.
                builder.d("PUT", requestBody!!)
            }
            else -> {
                // Any method other than DELETE and PUT is sent as POST when a body exists,
                // including an explicit "GET". Without a body the builder's default method stays.
                requestBody?.let {
                    builder.d("POST", it)
                }
            }
        }

        val request = builder.a()
        okHttpClient.c(request).e(
            object : Callback {
                override fun a(call: Call, response: Response) {
                    val responseCode = response.I
                    val isSuccess = response.c()

                    if (!isSuccess) {
                        val request = call.M0()
                        analyticsProvider.logEvent(request.a.h_2, responseCode, null)

                        // Expired session: clear the cache and repeat the request once
                        if (responseCode == 401 && httpClientDataProvider.authorization != null && retry) {
                            Timber.l("Invalid user session")
                            cancelAll()
                            mainHandler.post { listener.c() }

                            // retry = false means at most one repeat. The original 401 response is
                            // never delivered to listener.d.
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
                    // is handed to listener.d with its code.
                    val isCached = response.N != null && response.M?.I == 304

                    val request = response.F
                    if (isCached) {
                        // With notifyCached the listener only gets a() and the body is not read.
                        if (notifyCached) {
                            listener.a()
                            Timber.b("Not modified: %s", request.a)
                            return
                        } else {
                            Timber.b("Revalidated from cache: %s", request.a)
                        }
                    } else {
                        Timber.b("Response $responseCode: ${request.a}")
                    }

                    val body = response.L
                    if (body == null) {
                        // A missing body is reported as 415.
                        notifyError(listener, 415)
                        return
                    }

                    val contentType = body.b()
                    val isJson = contentType?.b == "application" && contentType?.c == "json"

                    if (isJson) {
                        val responseString = body.d()
                        logBody(responseString)

                        val isSuccess = listener.d(
                            responseCode,
                            responseString,
                            response.K,
                            isCached
                        )
                        // listener.d's return value decides between success (b) and error (a) with
                        // the same response code.
                        if (isSuccess) {
                            mainHandler.post { listener.b(responseCode, isCached) }
                        } else {
                            notifyError(listener, responseCode)
                        }
                        return
                    } else {
                        Timber.d("Wrong content type '$contentType': ${request.a}")
                    }

                    // A non-JSON body is logged and reported as 415. It never reaches listener.d.
                    logBody(body.d())
                    notifyError(listener, 415)
                }

                override fun b(call: Call, e: IOException) {
                    val request = call.M0()
                    Timber.d("Error loading URL: ${request.a}, reason: ${e.message}")
                    // Transport failures map to 500, the same code used for offline and empty
                    // URLs.
                    notifyError(listener, 500)
                }
            }
        )
    }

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
        // An empty URL is rejected before the method is considered.
        if (TextUtils.isEmpty(url)) {
            notifyError(listener, 500)
            return
        }

        // POST, DELETE and PUT always use useCache = true and notifyCached = false, whatever the
        // caller passed.
        if ("POST" == method || "DELETE" == method || "PUT" == method) {
            executeRequest(url, listener, headers, values, body, true, false, method)
        } else {
            executeRequest(url, listener, headers, values, body, useCache, notifyCached, method)
        }
    }
}
