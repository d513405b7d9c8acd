/*
 * Carries one pairing record deserialized by Gson, with each property bound to the JSON key of the
 * same name.
 */
package cz.o2.active.api.responses

import com.google.gson.annotations.SerializedName

class Pairing(
  @SerializedName("id") val id: String,
  @SerializedName("pairingToken") val pairingToken: String,
  @SerializedName("age") val age: Long,
  @SerializedName("deviceName") val deviceName: String
)
