/*
 * Syncs reading positions through the API. A first sync with no sync point returns the record
 * sent. A second sync from the returned syncPoint returns only the newer record. With no session,
 * syncLocations yields null.
 */
package cz.o2.domobilu.api.impl

import cz.o2.domobilu.application.O2Application
import cz.o2.active.api.payloads.SyncLocationsPayload
import cz.o2.active.entities.LocationRecord
import standin.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Reading positions synchronised between the user's devices, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class SyncLocationsApiImplTest {

    @Test
    fun positionsComeBackChangedSinceTheLastSyncPoint() {
        StandInApp.signIn("420601000701")
        val api = StandInApp.component.syncLocationsApiProvider.get()

        val first = StandInApp.awaitMain {
            api.syncLocations(SyncLocationsPayload(null, listOf(LocationRecord("eb1-1001", 1000, "epubcfi(/6/4!/4/2)", "Phone"))))
        }!!
        val second = StandInApp.awaitMain {
            // Passing the first result's syncPoint limits the answer to changes since then, so
            // eb1-1001 does not come back again.
            api.syncLocations(SyncLocationsPayload(first.syncPoint, listOf(LocationRecord("eb1-1002", 2000, "epubcfi(/6/2!/4/2)", "Tablet"))))
        }!!

        assertEquals(listOf("eb1-1001"), first.records.map { it.id })
        assertEquals(listOf("eb1-1002"), second.records.map { it.id })
    }

    @Test
    fun withoutASessionThereIsNoResult() {
        // Only the server is started; no user signs in, so the call runs without a session.
        StandInApp.server
        val api = StandInApp.component.syncLocationsApiProvider.get()

        val result = StandInApp.awaitMain { api.syncLocations(SyncLocationsPayload(null, emptyList())) }

        assertNull(result)
    }
}
