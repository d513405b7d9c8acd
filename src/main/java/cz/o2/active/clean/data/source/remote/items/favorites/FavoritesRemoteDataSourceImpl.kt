package cz.o2.active.clean.data.source.remote.items.favorites

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result

import cz.o2.active.clean.data.network.ApiClient
import cz.o2.active.clean.data.network.model.RequestBody
import cz.o2.active.clean.data.source.remote.items.favorites.model.request.AddToFavoritesRequestDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.request.RemoveFromFavoritesRequestDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.response.AddToFavoritesResponseDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.response.MyFavoritesResponseDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.response.RemoveFromFavoritesResponseDto
import cz.o2.active.clean.domain.source.remote.items.favorites.FavoritesRemoteDataSource

import io.ktor.http.HttpMethod

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call runs on Dispatchers.IO, so callers may call from any dispatcher. Errors are typed as
 * ErrorType.Network in the returned Result.
 */
internal class FavoritesRemoteDataSourceImpl @Inject constructor(
    private val apiClient: ApiClient
) : FavoritesRemoteDataSource {

    override suspend fun getAll(): Result<MyFavoritesResponseDto, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            apiClient.request<MyFavoritesResponseDto>("user/wishlist", HttpMethod.c)
        }

    override suspend fun remove(request: RemoveFromFavoritesRequestDto): Result<RemoveFromFavoritesResponseDto, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            // The favorite is addressed only by its id in the path. No body is sent, so any other
            // fields of the request are not used.
            apiClient.request<RemoveFromFavoritesResponseDto>("user/wishlist/${request.favoriteId}", HttpMethod.e)
        }

    override suspend fun add(request: AddToFavoritesRequestDto): Result<AddToFavoritesResponseDto, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            // Unlike remove, this sends the whole request object as a JSON body to the shared
            // collection path.
            apiClient.request<AddToFavoritesResponseDto>("user/wishlist", HttpMethod.d, RequestBody.Json(request))
        }
}
