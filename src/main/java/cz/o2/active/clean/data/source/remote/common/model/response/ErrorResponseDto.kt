package cz.o2.active.clean.data.source.remote.common.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class represents the error that can be present in server response.
 * @property code code of the error
 * @property text default generic error message
 * @property messageDto detailed error message
 * @property redirectUrl URL to which the user is redirected
 */
@Serializable
data class ErrorResponseDto(
    val code: String,
    val text: String? = null,
    @SerialName("message")
    val messageDto: MessageDto? = null,
    val redirectUrl: String? = null
)
