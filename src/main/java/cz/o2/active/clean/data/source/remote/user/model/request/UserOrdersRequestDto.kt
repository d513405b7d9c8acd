/*
 * Paging window for the order history query, where getOrders omits a negative start and a count
 * below one.
 */
package cz.o2.active.clean.data.source.remote.user.model.request

import kotlinx.serialization.Serializable

@Serializable
data class UserOrdersRequestDto(
        val start: Int,
        val count: Int
)
