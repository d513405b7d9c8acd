/*
 * Request body for /user/payment-method: wraps a UserPaymentMethodDto that is serialized under the
 * JSON key paymentMethod.
 */
package cz.o2.active.clean.data.source.remote.user.model.request

import cz.o2.active.clean.data.source.remote.user.model.response.payment.UserPaymentMethodDto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetUserPaymentMethodRequestDto(
        @SerialName("paymentMethod") val paymentMethodDto: UserPaymentMethodDto
)
