/*
 * Models the favorites-list reply; the JSON key "wishlist" maps to the list, and each element is
 * decoded through FavoriteItemDto's own serializer.
 */
package cz.o2.active.clean.data.source.remote.items.favorites.model.response

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyFavoritesResponseDto(
    @SerialName("wishlist")
    val favoriteItemsDto: List<FavoriteItemDto>
) : CommonResponseDto()
