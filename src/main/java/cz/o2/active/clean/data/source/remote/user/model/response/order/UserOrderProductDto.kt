/*
 * Product line of a user order; decoding requires only type and title, while the other fields
 * default to null.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.order

import kotlinx.serialization.Serializable

@Serializable
data class UserOrderProductDto(
    val type: UserOrderProductTypeDto,
    val id: String? = null,
    val title: String,
    val subtitle: String? = null,
    val imageUrl: String? = null
)
