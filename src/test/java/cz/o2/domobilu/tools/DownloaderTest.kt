/*
 * Starts a JDK HttpServer on a free local port before each test and calls Downloader.fetch against
 * it, with a fresh database holding the kept eTags. Each handler records the If-None-Match value
 * it received in sentETags, so tests assert what the client sent on each call. /feed answers 304
 * to the eTag it issued and 200 with a body otherwise. /busy fails with 503 on the first request
 * and succeeds after, and both answers carry the same eTag. The third argument of fetch turns the
 * conditional exchange off.
 */
package cz.o2.domobilu.tools

import cz.o2.active.TestApp
import cz.o2.domobilu.application.O2Application
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The downloader's conditional GETs: the eTag of an answer is kept per URL and sent back as
 * If-None-Match, so an unchanged resource comes back as 304 without a body.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class DownloaderTest {

    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's handler threads append while the test thread reads.
     */
    private val sentETags: MutableList<String?> = Collections.synchronizedList(mutableListOf())

    @get:Rule
    val database = TestApp.FreshDatabase()

    /** A JSON answer with its eTag. */
    private fun HttpExchange.answer(status: Int, json: String, eTag: String) {
        val body = json.toByteArray()
        responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        responseHeaders.add("ETag", eTag)
        // The body length goes out with the headers, before the body is written, as HttpExchange
        // requires.
        sendResponseHeaders(status, body.size.toLong())
        responseBody.write(body)
    }

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; url reads it back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/feed") { exchange ->
            val eTag = exchange.requestHeaders.getFirst("If-None-Match")
            sentETags += eTag
            if (eTag == "\"v1\"") {
                // A length of -1 means no body, which a 304 must not have.
                exchange.sendResponseHeaders(304, -1)
            } else {
                exchange.answer(200, """{"items":[]}""", "\"v1\"")
            }
            exchange.close()
        }
        server.createContext("/busy") { exchange ->
            // the first answer is an error page that carries an eTag; the data follows on the next GET
            val eTag = exchange.requestHeaders.getFirst("If-None-Match")
            sentETags += eTag
            if (eTag == "\"v2\"") {
                exchange.sendResponseHeaders(304, -1)
            } else {
                // Counts the whole list, so only the test's first request fails: after adding null
                // the size is 1 and the answer is 503; the next request makes it 2 and gets 200.
                val failing = sentETags.size == 1
                exchange.answer(if (failing) 503 else 200, if (failing) """{"error":"busy"}""" else """{"items":[1]}""", "\"v2\"")
            }
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() {
        // Delay 0 stops the server at once, before the next test starts its own.
        server.stop(0)
    }

    private val url get() = "http://127.0.0.1:${server.address.port}/feed"

    @Test
    fun secondGetSendsTheStoredETagAndIsNotModified() {
        // false keeps conditional GETs on; the first call has no stored eTag and sends none.
        val first = Downloader.fetch(url, null, false)
        val second = Downloader.fetch(url, null, false)

        assertEquals(200, first.statusCode)
        assertEquals("""{"items":[]}""", first.body)
        assertEquals(304, second.statusCode)
        assertNull(second.body)
        // The first request carried no header and the second carried the eTag the first answer
        // returned.
        assertEquals(listOf(null, "\"v1\""), sentETags)
    }

    @Test
    fun aFailedAnswerKeepsNoETagSoTheNextGetFetchesTheData() {
        val busy = "http://127.0.0.1:${server.address.port}/busy"
        // runCatching because the 503 makes fetch fail; its eTag is not kept, so the next GET
        // sends no header and receives the data.
        val failed = runCatching { Downloader.fetch(busy, null, false) }
        val second = Downloader.fetch(busy, null, false)

        assertTrue(failed.isFailure)
        assertEquals(200, second.statusCode)
        assertEquals("""{"items":[1]}""", second.body)
        assertEquals(listOf<String?>(null, null), sentETags)
    }

    @Test
    fun ignoringUnmodifiedNeitherSendsNorStoresTheETag() {
        // With true, the 200's eTag is not kept and none is sent, so the repeat is a full 200
        // again.
        Downloader.fetch(url, null, true)
        val again = Downloader.fetch(url, null, true)

        assertEquals(200, again.statusCode)
        assertEquals(listOf<String?>(null, null), sentETags)
    }
}
