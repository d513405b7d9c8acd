/*
 * Holds one user order as decoded from the remote JSON, with its amounts, products, and an
 * optional refund and gift recipient nested as their own DTOs.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.order

import com.gardenex.kit.common.domain.model.IsoDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, timestamp, czk, credits or products is absent, since they have no default;
 * every other key falls back to null when missing, and the products and refund keys land in
 * productsDto and refundDto.
 */
@Serializable
data class UserOrderDto(
    @SerialName("id") val id: Int,
    @SerialName("timestamp") val timestamp: IsoDateTime,
    @SerialName("czk") val czk: Int,
    @SerialName("credits") val credits: Int,
    @SerialName("voucher") val voucher: String? = null,
    @SerialName("products") val productsDto: List<UserOrderProductDto>,
    @SerialName("refund") val refundDto: UserOrderRefundDto? = null,
    @SerialName("errorMessage") val errorMessage: String? = null,
    @SerialName("paymentStatusUrl") val paymentStatusUrl: String? = null,
    @SerialName("giftId") val giftId: String? = null,
    @SerialName("giftRecipient") val giftRecipientDto: UserOrderGiftRecipientDto? = null
)
