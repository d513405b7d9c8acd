/*
 * Extends MessageResponse with a nullable Pairing that Gson reads from the pairing key.
 */
package cz.o2.active.api.responses

import com.google.gson.annotations.SerializedName

class VerifyPairingResponse(
  @SerializedName("pairing") val pairing: Pairing?
) : MessageResponse()
