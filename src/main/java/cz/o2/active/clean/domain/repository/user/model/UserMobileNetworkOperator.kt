package cz.o2.active.clean.domain.repository.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's mobile network operator. [value] is the name exchanged with the server and kept in
 * preferences.
 */
@Serializable
enum class UserMobileNetworkOperator(val value: String) {
    @SerialName("o2")
    O2("o2"),
    @SerialName("t-mobile")
    T_MOBILE("t-mobile"),
    @SerialName("vodafone")
    VODAFONE("vodafone"),
    @SerialName("mobil-kom")
    MOBIL_KOM("mobil-kom"),
    @SerialName("mundio")
    MUNDIO("mundio");

    /**
     * The operator as analytics names it.
     */
    val analyticsName: String
        get() = value

    companion object {

        /**
         * Matches the constant name or the stored value, ignoring case. Throws when nothing matches.
         */
        fun fromString(string: String): UserMobileNetworkOperator =
            entries.first { it.name.equals(string, true) || it.value.equals(string, true) }

        /**
         * The operator stored under [value], or null when there is none.
         */
        fun fromValue(value: String?): UserMobileNetworkOperator? =
            entries.firstOrNull { it.value == value }
    }
}
