/*
 * Payment method kinds, each given one wire string under both kotlinx.serialization and Gson.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserPaymentMethodDto {
    @SerialName("card")
    @SerializedName("card")
    CARD,

    @SerialName("carrier")
    @SerializedName("carrier")
    CARRIER,

    /**
     * Wire names are abbreviated, gpay here and apay below, unlike the constant names.
     */
    @SerialName("gpay")
    @SerializedName("gpay")
    GOOGLE_PAY,

    @SerialName("apay")
    @SerializedName("apay")
    APPLE_PAY
}
