/*
 * Holds the user as decoded from JSON by kotlinx.serialization, where only authorized is required
 * and any other missing key takes its declared default.
 */
package cz.o2.active.clean.data.source.remote.user.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When keys are absent, cz becomes false, credits 0, tracking true and the remaining fields null;
 * the JSON key operator fills mobileNetworkOperatorDto.
 */
@Serializable
data class UserDto(
    @SerialName("authorized")
    val authorized: Boolean,
    @SerialName("cz")
    val cz: Boolean = false,
    @SerialName("eTag")
    val eTag: String? = null,
    @SerialName("alias")
    val alias: String? = null,
    @SerialName("msisdn")
    val msisdn: String? = null,
    @SerialName("credits")
    val credits: Int = 0,
    @SerialName("tracking")
    val tracking: Boolean = true,
    @SerialName("zentazaEmail")
    val zentazaEmail: String? = null,
    @SerialName("networkMsisdn")
    val networkMsisdn: String? = null,
    @SerialName("operator")
    val mobileNetworkOperatorDto: UserMobileNetworkOperatorDto? = null,
)
