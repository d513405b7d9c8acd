/*
 * Sends library requests to the backend and returns their results. Each method switches to
 * Dispatchers.IO, builds a URL from Api.API_URL and delegates to ApiClient.request. The result is
 * typed as a Result holding either a LibraryItemsResponseDto or an ErrorType.Network. Hiding,
 * revealing and listing hidden items all use the /library/hidden path and differ only by HTTP
 * method and query parameters. getItems chooses its path from the item type and may add a
 * lastIssue flag. The only state is the injected client.
 */
package cz.o2.active.clean.data.source.remote.items.library

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.network.ApiClient
import cz.o2.active.clean.data.network.model.RequestBody
import cz.o2.active.clean.data.source.remote.items.common.model.ItemDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryHideRevealItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryPeriodicalItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.response.LibraryItemsResponseDto
import cz.o2.active.clean.domain.source.remote.items.library.LibraryRemoteDataSource
import cz.o2.domobilu.api.Api
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.util.StringValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class LibraryRemoteDataSourceImpl @Inject constructor(
    private val apiClient: ApiClient,
) : LibraryRemoteDataSource {

    override suspend fun revealItems(
        dto: LibraryHideRevealItemsRequestDto
    ): Result<LibraryItemsResponseDto, ErrorType.Network> = withContext(Dispatchers.IO) {
        apiClient.request<LibraryItemsResponseDto>(
            HttpMethod.Post,
            Api.API_URL + "/library/hidden",
            RequestBody.Json(dto),
            Parameters.build {
                // This action=remove parameter is the only difference from hideItems, which posts
                // the same body to the same path without it.
                append("action", "remove")
            },
        )
    }

    override suspend fun getLibraryItems(): Result<LibraryItemsResponseDto, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            // Sends a plain GET with no body or parameters to the same path that hideItems and
            // revealItems post to.
            apiClient.request<LibraryItemsResponseDto>(
                HttpMethod.Get,
                Api.API_URL + "/library/hidden",
            )
        }

    override suspend fun getPeriodicalItems(
        dto: LibraryPeriodicalItemsRequestDto
    ): Result<LibraryItemsResponseDto, ErrorType.Network> = withContext(Dispatchers.IO) {
        // The periodicals query goes in a JSON POST body rather than in query parameters.
        apiClient.request<LibraryItemsResponseDto>(
            HttpMethod.Post,
            Api.API_URL + "/library/periodicals",
            RequestBody.Json(dto),
        )
    }

    override suspend fun hideItems(
        dto: LibraryHideRevealItemsRequestDto
    ): Result<LibraryItemsResponseDto, ErrorType.Network> = withContext(Dispatchers.IO) {
        apiClient.request<LibraryItemsResponseDto>(
            HttpMethod.Post,
            Api.API_URL + "/library/hidden",
            RequestBody.Json(dto),
        )
    }

    override suspend fun getItems(
        dto: LibraryItemsRequestDto
    ): Result<LibraryItemsResponseDto, ErrorType.Network> = withContext(Dispatchers.IO) {
        // For example, BOOK maps to library/books, which gives API_URL + "/library/books". Any
        // other type throws NotImplementedError before a request is made. The exception propagates
        // out of withContext to the caller instead of coming back as a Result.
        val endpoint = when (dto.type) {
            ItemDto.Type.BOOK -> "library/books"
            ItemDto.Type.MAGAZINE -> "library/magazines"
            ItemDto.Type.AUDIOBOOK -> "library/audiobooks"
            // the first type has no library endpoint
            else -> throw NotImplementedError()
        }
        // The endpoint strings have no leading slash, so one is inserted between the base URL and
        // the path.
        val url = Api.API_URL + "/" + endpoint
        apiClient.request<LibraryItemsResponseDto>(
            HttpMethod.Get,
            url,
            null,
            if (dto.type == ItemDto.Type.MAGAZINE
                && dto.lastMagazinesIssue
            ) {
                // lastIssue=1 is sent only for MAGAZINE with lastMagazinesIssue set. A MAGAZINE
                // with the flag false, or a BOOK with it true, sends null and so no query.
                StringValues.build {
                    append("lastIssue", "1")
                }
            } else {
                null
            },
        )
    }
}
