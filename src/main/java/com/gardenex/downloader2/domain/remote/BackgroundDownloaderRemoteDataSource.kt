package com.gardenex.downloader2.domain.remote

import com.gardenex.downloader2.data.remote.model.PartialContentData
import io.ktor.client.statement.HttpResponse

/**
 * Remote data source interface for fetching file content from a URL.
 *
 * This interface defines a contract for retrieving file content
 * from a remote server, with optional support for partial content
 * requests (e.g., for resuming downloads).
 */
interface BackgroundDownloaderRemoteDataSource {

    /**
     * Fetches file content from a remote source.
     *
     * This method retrieves the content of a file identified by the given [url].
     * If [partial] is provided, the request is treated as a partial content request.
     *
     * The received [HttpResponse] is passed to the [block] function,
     * allowing the caller to handle response processing in a controlled manner.
     *
     * @param url The URL of the file to download.
     * @param partial Optional parameters for a partial content request.
     * If null, a full file request is performed.
     * @param block A suspend function that receives the [HttpResponse]
     * and processes the response content.
     *
     */
    suspend fun <T> fetchPartialContent(url: String, partial: PartialContentData?, block: suspend (HttpResponse) -> T)
}
