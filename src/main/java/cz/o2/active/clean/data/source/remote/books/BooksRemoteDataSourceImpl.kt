/*
 * Sends book-delivery requests to the backend. Each method joins the shared API base URL with its
 * own path, then posts the request DTO as a JSON body through the injected ApiClient. It returns
 * the typed response or a network error.
 */
package cz.o2.active.clean.data.source.remote.books

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.network.ApiClient
import cz.o2.active.clean.data.network.model.RequestBody
import cz.o2.active.clean.data.source.remote.books.model.request.SendToKindleRequestDto
import cz.o2.active.clean.data.source.remote.books.model.request.SendToPocketBookRequestDto
import cz.o2.active.clean.data.source.remote.books.model.response.SendToKindleResponseDto
import cz.o2.active.clean.data.source.remote.books.model.response.SendToPocketBookResponseDto
import cz.o2.active.clean.domain.source.remote.books.BooksRemoteDataSource
import cz.o2.domobilu.api.Api
import io.ktor.http.HttpMethod
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the client, so the two calls do not depend on each other or on call
 * order.
 */
class BooksRemoteDataSourceImpl @Inject constructor(
    private val apiClient: ApiClient,
) : BooksRemoteDataSource {

    override suspend fun sendToKindle(
        request: SendToKindleRequestDto,
    ): Result<SendToKindleResponseDto, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            val url = Api.API_URL + "/books/send-to-kindle"
            apiClient.request<SendToKindleResponseDto>(HttpMethod.Post, url, RequestBody.Json(request))
        }

    override suspend fun sendToPocketBook(
        request: SendToPocketBookRequestDto,
    ): Result<SendToPocketBookResponseDto, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            // Follows the same flow as sendToKindle, differing only in the path and the DTO types.
            val url = Api.API_URL + "/books/send-to-pocketbook"
            apiClient.request<SendToPocketBookResponseDto>(HttpMethod.Post, url, RequestBody.Json(request))
        }
}
