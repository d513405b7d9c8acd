/*
 * Holds the gift recipient details nested under an order's giftRecipient key.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.order

import com.gardenex.kit.common.domain.model.IsoDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only msisdn is required; the JSON key message is read into dedication.
 */
@Serializable
data class UserOrderGiftRecipientDto(
    @SerialName("msisdn") val msisdn: String,
    @SerialName("message") val dedication: String? = null,
    @SerialName("signature") val signature: String? = null,
    @SerialName("deliveryTime") val deliveryTime: IsoDateTime? = null
)
