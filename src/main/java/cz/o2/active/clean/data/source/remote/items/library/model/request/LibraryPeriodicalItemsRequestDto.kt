/*
 * Serializable request body that carries a single periodicalId string.
 */
package cz.o2.active.clean.data.source.remote.items.library.model.request

import kotlinx.serialization.Serializable

@Serializable
data class LibraryPeriodicalItemsRequestDto(
    val periodicalId: String
)
