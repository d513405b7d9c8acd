/*
 * Serializable request body naming an item type, with lastMagazinesIssue set to true unless the
 * caller passes another value.
 */
package cz.o2.active.clean.data.source.remote.items.library.model.request

import cz.o2.active.clean.data.source.remote.items.common.model.ItemDto
import kotlinx.serialization.Serializable

@Serializable
data class LibraryItemsRequestDto(
    val type: ItemDto.Type,
    val lastMagazinesIssue: Boolean = true
)
