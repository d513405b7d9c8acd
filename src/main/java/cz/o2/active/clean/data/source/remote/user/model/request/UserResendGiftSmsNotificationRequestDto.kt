/*
 * Serializable request body carrying only the id of the gift SMS to resend.
 */
package cz.o2.active.clean.data.source.remote.user.model.request

import kotlinx.serialization.Serializable

@Serializable
data class UserResendGiftSmsNotificationRequestDto(
    val id: String
)
