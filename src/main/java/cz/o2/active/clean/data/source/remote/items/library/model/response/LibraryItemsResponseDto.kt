/*
 * Models the library items response: the JSON "items" array is decoded element by element through
 * ItemDtoSerializer straight into domain Item objects, and the class extends CommonResponseDto.
 */
package cz.o2.active.clean.data.source.remote.items.library.model.response

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import cz.o2.active.clean.data.source.remote.items.common.serializer.ItemDtoSerializer
import cz.o2.active.entities.Item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LibraryItemsResponseDto(
        @SerialName("items")
        val itemsDto: List<@Serializable(
                with = ItemDtoSerializer::class
        ) Item>
) : CommonResponseDto()
