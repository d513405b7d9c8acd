/*
 * Checks the authorized Ktor client, built by the dependency provider function, against a local
 * HTTP server, along with the toNetworkError mapping of throwables. The /items handler records
 * three request headers and returns JSON; /empty answers 204 with no body. The first test checks
 * the body and the recorded headers. The second checks that a 204 makes the call throw an error
 * mapped to NoContent. The third maps exceptions built directly, without the server. It runs under
 * plain JUnit, with no Robolectric runner.
 */
package com.gardenex.kit.common.data.network

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.network.mapper.toNetworkError
import com.gardenex.kit.common.data.network.model.HttpClientAuthorization
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The authorized Ktor client sends the session, user agent and provider headers with every request,
 * and its errors map to the network error types.
 */
class HttpClientTest {

    private lateinit var server: HttpServer
    /**
     * Maps header name to the value received, or null when the request lacked that header. The
     * handler fills it before sending its response.
     */
    private val received = mutableMapOf<String, String?>()

    private val provider = object : HttpClientDataProvider {
        override val userAgent = "TestAgent/1.0"
        override val authorization = HttpClientAuthorization("Session" to "session-1")
        override val headers = listOf("O2K-Device" to "device-1")
    }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/items") { exchange ->
            listOf("Session", "User-Agent", "O2K-Device").forEach { received[it] = exchange.requestHeaders.getFirst(it) }
            val body = "{\"ok\":true}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/empty") { exchange ->
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    @Test
    fun authorizedClientSendsSessionUserAgentAndProviderHeaders() = runBlocking {
        val client = KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory.provideAuthorizedHttpClient(provider)

        val body = client.get("$baseUrl/items").bodyAsText()

        assertEquals("{\"ok\":true}", body)
        assertEquals("session-1", received["Session"])
        assertEquals("TestAgent/1.0", received["User-Agent"])
        assertEquals("device-1", received["O2K-Device"])
    }

    @Test
    fun noContentAnswerBecomesNoContentError() = runBlocking {
        val client = KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory.provideAuthorizedHttpClient(provider)

        // runCatching keeps the thrown error. If the call returns normally instead, error is null
        // and the test fails on it.
        val error = runCatching { client.get("$baseUrl/empty") }.exceptionOrNull()

        assertEquals(ErrorType.Network.NoContent, error!!.toNetworkError().type)
    }

    @Test
    fun throwablesMapToNetworkErrorTypes() {
        // Cancellation maps to Cancelled, while a timeout and an unknown host both map to
        // Unavailable.
        assertEquals(ErrorType.Network.Cancelled, CancellationException().toNetworkError().type)
        assertEquals(ErrorType.Network.Unavailable, SocketTimeoutException().toNetworkError().type)
        assertEquals(ErrorType.Network.Unavailable, UnknownHostException().toNetworkError().type)
        val other = IllegalStateException("other")
        val type = other.toNetworkError().type
        // Any other throwable maps to General, holding the very same instance, as checked by
        // identity with ===.
        assertTrue(type is ErrorType.Network.General && type.throwable === other)
    }
}
