/*
 * Immutable record of a device's location at a timestamp, read by Gson from the matching JSON
 * keys, with every field declared non-null.
 */
package cz.o2.active.entities

import com.google.gson.annotations.SerializedName

class LocationRecord(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("timestamp") val timestamp: Long,
        @field:SerializedName("location") val location: String,
        @field:SerializedName("deviceName") val deviceName: String
) {
}
