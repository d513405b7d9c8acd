/*
 * Runs the callback-based API client against a local HTTP server. The /item handler logs each
 * request as one line: method, Session, User-Agent, device and connection-type headers, then body,
 * so a test can compare exactly what was sent. /page answers HTML, and /session answers 401 once
 * and then 200. A Recorder logs listener calls as strings, and awaitEnd waits until one of them
 * marks the end. The connectivity fake's state can be switched to offline mid-test, and isOnline
 * follows it.
 */
package com.gardenex.kit.common.data

import com.gardenex.kit.common.data.network.model.HttpClientAuthorization
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.provider.NoAnalytics
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import com.sun.net.httpserver.HttpServer
import standin.waitFor
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Headers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's API client (Downloader): headers it sends, how answers reach the listener, and its
 * error codes.
 */
@RunWith(RobolectricTestRunner::class)
class DownloaderImplTest {

    private lateinit var server: HttpServer
    /**
     * The server's handler threads append here while the test thread reads, hence the synchronized
     * list.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Counts /session answers: only the first gets 401, every later one 200.
     */
    private var sessionAnswers = 0

    private val provider = object : HttpClientDataProvider {
        override val userAgent = "TestAgent/1.0"
        override val authorization = HttpClientAuthorization("Session" to "session-1")
        override val headers = listOf("O2K-Device" to "device-1")
    }

    private val connectivity = object : ConnectivityRepository {
        // isOnline derives from this flow, so setting it to Offline changes both isOnline and what
        // observeConnectionState holds.
        val state = MutableStateFlow<ConnectionState>(ConnectionState.Online.Wifi)
        override fun isOnline() = state.value is ConnectionState.Online
        override fun isMetered() = false
        override fun observeConnectionState() = state
    }

    /** Records what the downloader tells it; accepts every answer. */
    private class Recorder : Downloader.OnResponseListener {
        /**
         * Synchronized so the list can be read while listener calls are still being appended.
         */
        val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
        override fun onResponse(state: Int, state_text: String, headers: Headers, unused: Boolean): Boolean {
            events += "response $state $state_text"
            return true
        }
        override fun onError(errorCode: Int) { events += "error $errorCode" }
        /**
         * onProgress calls are logged as "success <percentFinish>", and the tests expect one with
         * 200 after a successful answer. awaitEnd takes such an entry as the end.
         */
        override fun onProgress(percentFinish: Int, dataLoaded: Boolean) { events += "success $percentFinish" }
        override fun onStart() { events += "start" }
        override fun onFinish() { events += "finish" }
    }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/item") { exchange ->
            val headers = exchange.requestHeaders
            val body = exchange.requestBody.readBytes().decodeToString()
            requests += "${exchange.requestMethod} ${headers.getFirst("Session")} ${headers.getFirst("User-Agent")} " +
                "${headers.getFirst("O2K-Device")} ${headers.getFirst("X-Connection-Type")} $body"
            // The body {"id":1} reaches the listener as the response text and is logged as
            // "response 200 {"id":1}".
            exchange.respond("application/json", "{\"id\":1}", 200)
        }
        server.createContext("/page") { exchange -> exchange.respond("text/html", "<html/>", 200) }
        server.createContext("/session") { exchange ->
            if (sessionAnswers++ == 0) exchange.respond("application/json", "{}", 401)
            else exchange.respond("application/json", "{\"id\":2}", 200)
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun com.sun.net.httpserver.HttpExchange.respond(type: String, text: String, code: Int) {
        val bytes = text.toByteArray()
        responseHeaders.add("Content-Type", type)
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    /**
     * Reads the port lazily, so it is valid only after startServer has run.
     */
    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /**
     * Built when the test instance is created, with the fake provider and connectivity. It sends
     * nothing until a test calls download or send.
     */
    private val downloader = DownloaderImpl(RuntimeEnvironment.getApplication(), NoAnalytics, provider, connectivity)

    /** Drives the main looper, where the downloader posts its results, until the listener is told the end. */
    private fun Recorder.awaitEnd(): List<String> {
        waitFor("the end of the download", seconds = 10) {
            // An onProgress, onError or onFinish entry ends the wait, which is limited to 10
            // seconds.
            events.any { it.startsWith("success") || it.startsWith("error") || it == "finish" }
        }
        return events.toList()
    }

    @Test
    fun getDeliversTheJsonAnswerWithTheSessionAndDeviceHeaders() {
        val listener = Recorder()

        downloader.download(url("/item"), listener)

        assertEquals(listOf("response 200 {\"id\":1}", "success 200"), listener.awaitEnd())
        // A GET has an empty body, which leaves the trailing space. "wifi" is the connection-type
        // header sent while the state is Online.Wifi.
        assertEquals(listOf("GET session-1 TestAgent/1.0 device-1 wifi "), requests)
    }

    @Test
    fun sendPostsTheJsonBody() {
        val listener = Recorder()

        downloader.send(url("/item"), listener, "{\"a\":1}")

        assertEquals("success 200", listener.awaitEnd().last())
        assertEquals(listOf("POST session-1 TestAgent/1.0 device-1 wifi {\"a\":1}"), requests)
    }

    @Test
    fun offlineEmptyUrlAndNonJsonAnswersEndInErrors_anExpiredSessionIsRetriedOnce() {
        // An HTML answer ends in error 415 and an empty URL in error 500, each with no other
        // listener call logged.
        assertEquals(listOf("error 415"), Recorder().also { downloader.download(url("/page"), it) }.awaitEnd())
        assertEquals(listOf("error 500"), Recorder().also { downloader.download("", it) }.awaitEnd())

        val retried = Recorder().also { downloader.download(url("/session"), it) }.awaitEnd()
        // onStart is posted to the main looper while the repeat runs, so only the set is fixed.
        assertEquals(setOf("start", "response 200 {\"id\":2}", "success 200"), retried.toSet())
        // Two answers mean the client repeated the request once after the 401 and did not repeat
        // it again.
        assertEquals(2, sessionAnswers)

        connectivity.state.value = ConnectionState.Offline
        assertEquals(listOf("error 500"), Recorder().also { downloader.download(url("/item"), it) }.awaitEnd())
        // requests only logs calls to /item, so an empty list shows the offline call never reached
        // the server.
        assertTrue(requests.isEmpty())
    }
}
