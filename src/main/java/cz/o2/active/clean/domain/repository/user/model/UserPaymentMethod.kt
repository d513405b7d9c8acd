package cz.o2.active.clean.domain.repository.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the user pays: through the carrier's bill or by card.
 */
@Parcelize
@Serializable
enum class UserPaymentMethod(val analyticsCode: String) : Parcelable {
    @SerialName("carrier")
    CARRIER("carrier"),
    @SerialName("card")
    CARD("card")
}
