/*
 * Maps the lowercase wire strings none, soft and hard to enum constants, with matching names for
 * both kotlinx.serialization and Gson.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.payment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserPaymentBlockingTypeDto {
    @SerialName("none")
    @SerializedName("none")
    NONE,

    @SerialName("soft")
    @SerializedName("soft")
    SOFT,

    @SerialName("hard")
    @SerializedName("hard")
    HARD
}
