/*
 * Adds a nullable Pairing, read from the pairing key, to CommonResponse.
 */
package cz.o2.active.api.responses

import com.google.gson.annotations.SerializedName

class PairingResponse(
  @SerializedName("pairing") val pairing: Pairing?
) : CommonResponse()
