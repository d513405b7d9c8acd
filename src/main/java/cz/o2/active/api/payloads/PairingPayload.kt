/*
 * Gson body with an instance id, a token, a notifications flag and a hash, each under a key named
 * like its property.
 */
package cz.o2.active.api.payloads

import com.google.gson.annotations.SerializedName

class PairingPayload(
    @SerializedName("instanceId")
    val instanceId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("notificationsEnabled")
    val notificationsEnabled: Boolean,
    @SerializedName("hash")
    val hash: String
)
