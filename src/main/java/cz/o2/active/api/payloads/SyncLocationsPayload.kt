/*
 * Gson body with a list of location records and a fromPoint value that defaults to null when it is
 * not given.
 */
package cz.o2.active.api.payloads

import com.google.gson.annotations.SerializedName
import cz.o2.active.entities.LocationRecord

class SyncLocationsPayload(
    @SerializedName("fromPoint")
    val fromPoint: Long? = null,
    @SerializedName("records")
    val records: List<LocationRecord>
)
