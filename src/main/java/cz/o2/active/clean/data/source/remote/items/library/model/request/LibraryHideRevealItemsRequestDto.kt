/*
 * Serializable request body that carries a list of item id strings.
 */
package cz.o2.active.clean.data.source.remote.items.library.model.request

import kotlinx.serialization.Serializable

@Serializable
data class LibraryHideRevealItemsRequestDto(
    val itemIds: List<String>
)
