/*
 * Top-level orders response extending CommonResponseDto; the order list is read from the JSON key
 * "transactions" into ordersDto.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.order

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserOrdersResponseDto(
    @SerialName("transactions") val ordersDto: List<UserOrderDto>
) : CommonResponseDto()
