/*
 * Declares the suspending location-sync call, whose response may be null.
 */
package cz.o2.domobilu.api

import cz.o2.active.api.payloads.SyncLocationsPayload
import cz.o2.active.api.responses.SyncLocationsResponse

interface SyncLocationsApi {

	suspend fun syncLocations(payload: SyncLocationsPayload): SyncLocationsResponse?

}
