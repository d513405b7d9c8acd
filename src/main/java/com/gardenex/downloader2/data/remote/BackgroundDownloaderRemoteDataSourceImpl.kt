/*
 * Issues HTTP GET requests for download content through the injected Ktor client, optionally
 * resuming from a byte offset. Each call adds the configured headers and timeouts, adds Range and
 * If-Range headers when resume data is given, then hands the open response to the caller's block.
 */
package com.gardenex.downloader2.data.remote

import com.gardenex.downloader2.data.remote.model.PartialContentData
import com.gardenex.downloader2.domain.provider.BackgroundDownloaderConfigurationProvider
import com.gardenex.downloader2.domain.remote.BackgroundDownloaderRemoteDataSource
import com.gardenex.kit.common.di.UnauthorizedHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import javax.inject.Inject

class BackgroundDownloaderRemoteDataSourceImpl @Inject constructor(
    @UnauthorizedHttpClient
    private val httpClient: HttpClient,
    private val configurationProvider: BackgroundDownloaderConfigurationProvider,
) : BackgroundDownloaderRemoteDataSource {

    /**
     * The block runs while the response is open, and its result is discarded because this method
     * returns Unit.
     */
    override suspend fun <T> fetchPartialContent(
        url: String,
        partial: PartialContentData?,
        block: suspend (HttpResponse) -> T
    ) {
        val request = HttpRequestBuilder().apply {
            url(url)
            // The provider's headers go with every request.
            configurationProvider.httpDataSource.headers.forEach { (name, value) ->
                header(name, value)
            }
            timeout {
                requestTimeoutMillis = requestTimeout.inWholeMilliseconds
                socketTimeoutMillis = socketTimeout.inWholeMilliseconds
            }
            partial?.let {
                // The open-ended range asks for everything from startRange on, e.g. 1000 gives
                // bytes=1000-. If-Range makes the server send the full body instead when the eTag
                // no longer matches.
                header(HttpHeaders.Range, "bytes=${it.startRange}-")
                header(HttpHeaders.IfRange, it.eTag)
            }
            method = HttpMethod.Get
        }

        httpClient.prepareRequest(request).execute(block)
    }
}
