/*
 * Holds one favorite entry: its id, the instant it was added, and the favorited item.
 */
package cz.o2.active.clean.data.source.remote.items.favorites.model.response

import cz.o2.active.clean.data.source.remote.items.favorites.serializer.FavoriteItemDtoSerializer
import cz.o2.active.entities.Item
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through FavoriteItemDtoSerializer instead of a generated serializer, so
 * the JSON shape is set there, not by these property names.
 */
@Serializable(with = FavoriteItemDtoSerializer::class)
data class FavoriteItemDto(
    val id: Int,
    val addedTime: Instant,
    val item: Item
)
