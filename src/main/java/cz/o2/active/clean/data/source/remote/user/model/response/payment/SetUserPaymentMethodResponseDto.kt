/*
 * Response body whose JSON key "payment" holds a UserPaymentMethodResponseDto, next to whatever
 * fields CommonResponseDto contributes.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.payment

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetUserPaymentMethodResponseDto(
    @SerialName("payment")
    val paymentMethodResponseDto: UserPaymentMethodResponseDto
) : CommonResponseDto()
