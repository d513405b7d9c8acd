/*
 * Maps the operator strings found in JSON to enum constants, declaring each name for both
 * kotlinx.serialization and Gson so that either library reads the same value.
 */
package cz.o2.active.clean.data.source.remote.user.model.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserMobileNetworkOperatorDto {
    @SerialName("o2")
    @SerializedName("o2")
    O2,
    /**
     * The hyphenated wire value t-mobile becomes T_MOBILE.
     */
    @SerialName("t-mobile")
    @SerializedName("t-mobile")
    T_MOBILE,
    @SerialName("vodafone")
    @SerializedName("vodafone")
    VODAFONE,
    @SerialName("mobil-kom")
    @SerializedName("mobil-kom")
    MOBIL_KOM,
    @SerialName("mundio")
    @SerializedName("mundio")
    MUNDIO
}
