/*
 * Holds the details of a gift recipient that Gson maps from JSON keys; only the phone number is
 * non-null. It is Serializable for Java serialization.
 */
package cz.o2.active.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GiftRecipient(
    @field:SerializedName("phoneNumber") val phoneNumber: String,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("signature") val signature: String?,
    @field:SerializedName("deliveryTime") val deliveryTime: String?
) : Serializable {
}
