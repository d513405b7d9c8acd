/*
 * Pairs an optional payment method with an optional timestamp; null defaults let
 * kotlinx.serialization decode JSON missing either key.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.payment

import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPaymentMethodResponseDto(
    @SerialName("paymentMethod")
    @SerializedName("paymentMethod")
    val paymentMethodDto: UserPaymentMethodDto? = null,
    @SerialName("paymentMethodTime")
    @SerializedName("paymentMethodTime")
    @Serializable(with = InstantIso8601Serializer::class)
    val paymentMethodTime: Instant? = null,
)
