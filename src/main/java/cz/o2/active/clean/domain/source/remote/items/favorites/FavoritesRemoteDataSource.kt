/*
 * Declares the network calls for the user's favorites: listing them, adding an item and removing
 * one. Each suspends and returns a Result holding either the response DTO or an ErrorType.Network.
 */
package cz.o2.active.clean.domain.source.remote.items.favorites

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.items.favorites.model.request.AddToFavoritesRequestDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.request.RemoveFromFavoritesRequestDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.response.AddToFavoritesResponseDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.response.MyFavoritesResponseDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.response.RemoveFromFavoritesResponseDto

interface FavoritesRemoteDataSource {

    /**
     * Needs no request DTO, unlike the add and remove calls, so the user can only be known from
     * outside this call.
     */
    suspend fun fetchMyFavorites(): Result<MyFavoritesResponseDto, ErrorType.Network>

    /**
     * The item to drop is described by the request DTO, and the response DTO reports the outcome.
     */
    suspend fun removeFromFavorites(request: RemoveFromFavoritesRequestDto): Result<RemoveFromFavoritesResponseDto, ErrorType.Network>

    /**
     * Mirrors removal: the request DTO names the item to add.
     */
    suspend fun addToFavorites(request: AddToFavoritesRequestDto): Result<AddToFavoritesResponseDto, ErrorType.Network>
}
