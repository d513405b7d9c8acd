package cz.o2.active.clean.domain.repository.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SOFT blocks carrier billing only, HARD blocks every payment.
 */
@Serializable
enum class UserPaymentBlockingType {
    @SerialName("soft")
    SOFT,
    @SerialName("hard")
    HARD
}
