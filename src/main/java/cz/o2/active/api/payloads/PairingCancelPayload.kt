/*
 * Gson body that holds only a pairing token, under the key pairingToken.
 */
package cz.o2.active.api.payloads

import com.google.gson.annotations.SerializedName

class PairingCancelPayload(
    @SerializedName("pairingToken")
    val pairingToken: String,
)
