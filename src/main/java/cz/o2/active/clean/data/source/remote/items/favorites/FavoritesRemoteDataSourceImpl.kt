/*
 * Calls the user wishlist endpoints to fetch, add and remove favorites. Each method switches to
 * the IO dispatcher and passes the HTTP method, a URL built from Api.API_URL and, when adding, a
 * JSON body to the injected ApiClient, returning its Result unchanged. The methods share no state
 * and need no call order.
 */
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

import cz.o2.domobilu.api.Api
import io.ktor.http.HttpMethod

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only the injected ApiClient, so each method here wraps exactly one request.
 */
internal class FavoritesRemoteDataSourceImpl @Inject constructor(
    private val apiClient: ApiClient
) : FavoritesRemoteDataSource {

    override suspend fun fetchMyFavorites(): Result<MyFavoritesResponseDto, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            apiClient.request<MyFavoritesResponseDto>(HttpMethod.Get, Api.API_URL + "/user/wishlist")
        }

    override suspend fun removeFromFavorites(request: RemoveFromFavoritesRequestDto): Result<RemoveFromFavoritesResponseDto, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            // Only the request's id goes into the path, as /user/wishlist/{id}, and no body is
            // sent.
            apiClient.request<RemoveFromFavoritesResponseDto>(HttpMethod.Delete, Api.API_URL + "/user/wishlist/${request.id}")
        }

    override suspend fun addToFavorites(request: AddToFavoritesRequestDto): Result<AddToFavoritesResponseDto, ErrorType.Network> =
        withContext(Dispatchers.IO) {
            // Unlike the delete, the whole request DTO is sent as a JSON body to the same path
            // used for fetching.
            apiClient.request<AddToFavoritesResponseDto>(HttpMethod.Post, Api.API_URL + "/user/wishlist", RequestBody.Json(request))
        }
}
