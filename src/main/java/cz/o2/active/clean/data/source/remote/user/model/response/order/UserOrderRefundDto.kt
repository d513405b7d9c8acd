/*
 * Refund record of a user order, holding CZK and credit amounts plus when the refund happened.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.order

import com.gardenex.kit.common.domain.model.IsoDateTime

import kotlinx.serialization.Serializable

@Serializable
data class UserOrderRefundDto(
    val czk: Int,
    val credits: Int,
    val timestamp: IsoDateTime
)
