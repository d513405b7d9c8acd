/*
 * Gson body that holds a pairing token and a login token, each under a key named like its
 * property.
 */
package cz.o2.active.api.payloads

import com.google.gson.annotations.SerializedName

class PairingLoginPayload(
    @SerializedName("pairingToken")
    val pairingToken: String,
    @SerializedName("loginToken")
    val loginToken: String,
)
