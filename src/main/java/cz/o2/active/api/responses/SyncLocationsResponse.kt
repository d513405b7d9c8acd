/*
 * Gson-mapped sync result that pairs a numeric syncPoint with a list of LocationRecord entries.
 */
package cz.o2.active.api.responses

import com.google.gson.annotations.SerializedName
import cz.o2.active.entities.LocationRecord

class SyncLocationsResponse(
  @SerializedName("syncPoint") val syncPoint: Long,
  @SerializedName("records") val records: List<LocationRecord>
)
