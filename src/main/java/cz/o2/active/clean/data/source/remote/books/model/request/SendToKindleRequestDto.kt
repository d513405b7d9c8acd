/*
 * Request body that sends the item named by itemId to an email address, together with a remember
 * flag.
 */
package cz.o2.active.clean.data.source.remote.books.model.request

import com.gardenex.kit.common.domain.model.Email
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The email property is written under the JSON key kindleEmail, so renaming the property leaves
 * the wire format unchanged.
 */
@Serializable
data class SendToKindleRequestDto(
    val itemId: String,
    @SerialName("kindleEmail")
    val email: Email,
    val remember: Boolean
)
