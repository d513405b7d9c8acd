/*
 * Builds Ktor clients on the OkHttp engine, all set up through HttpClientConfigurator. The
 * authorized client is a copy of the base one with DefaultRequest added, so each call carries the
 * provider's headers. It also gets an HttpSend interceptor that appends the authorization query
 * parameter before each request is executed.
 */
package com.gardenex.kit.common.data.network

import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.parameter

internal fun buildHttpClient(provider: HttpClientDataProvider): HttpClient {
    return HttpClient(OkHttp, HttpClientConfigurator(provider))
}

internal fun buildAuthorizedHttpClient(dataProvider: HttpClientDataProvider): HttpClient {
    // config builds a separate client that keeps the base setup, and the same configurator handles
    // DefaultRequestBuilder by adding headers.
    val client = buildHttpClient(dataProvider).config {
        install(DefaultRequest, HttpClientConfigurator(dataProvider))
    }
    // add the authorization parameter to every outgoing request
    client.plugin(HttpSend).intercept { request ->
        listOf(dataProvider.authorization?.parameter)
            .filterNotNull()
            .forEach { parameter ->
                request.parameter(parameter.param.first, parameter.param.second)
            }

        // The provider is read again on each send, so a changed authorization applies without
        // rebuilding the client; a null parameter adds nothing.
        execute(request)
    }
    return client
}
