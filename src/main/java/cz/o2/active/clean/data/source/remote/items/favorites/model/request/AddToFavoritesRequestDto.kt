/*
 * Request body that carries the string identifier of the item to add to favorites.
 */
package cz.o2.active.clean.data.source.remote.items.favorites.model.request

import kotlinx.serialization.Serializable

@Serializable
data class AddToFavoritesRequestDto(
    val itemId: String
)
