package cz.o2.active.clean.data.source.remote.items.library

import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.network.ApiClient
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryPeriodicalItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.response.LibraryItemsResponseDto
import io.ktor.http.HttpMethod
import io.ktor.util.StringValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LibraryRemoteDataSourceImpl(
    private val apiClient: ApiClient
) : LibraryRemoteDataSource {

    /**
     * The request runs on Dispatchers.IO, so callers on the main thread are not blocked.
     */
    override suspend fun getPeriodicalItems(
        requestDto: LibraryPeriodicalItemsRequestDto
    ): Result<LibraryItemsResponseDto> = withContext(Dispatchers.IO) {
        apiClient.request<LibraryItemsResponseDto>(
            method = HttpMethod.Get,
            url = "https://www.library.example/api/3.1/library/magazines",
            params = StringValues.build {
                // A GET request sends periodicalId as a query parameter, not in a body.
                append("periodicalId", requestDto.periodicalId)
            }
        )
    }

}
