/*
 * Holds the integer identifier used to remove an entry from favorites.
 */
package cz.o2.active.clean.data.source.remote.items.favorites.model.request

data class RemoveFromFavoritesRequestDto(
    val id: Int
)
