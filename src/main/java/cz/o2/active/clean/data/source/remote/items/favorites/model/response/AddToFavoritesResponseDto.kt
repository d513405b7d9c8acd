/*
 * Models the reply to adding a favorite: the JSON key "wishlistItem" carries the one added entry,
 * decoded as a FavoriteItemDto.
 */
package cz.o2.active.clean.data.source.remote.items.favorites.model.response

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddToFavoritesResponseDto(
    @SerialName("wishlistItem")
    val favoriteItemDto: FavoriteItemDto
) : CommonResponseDto()
