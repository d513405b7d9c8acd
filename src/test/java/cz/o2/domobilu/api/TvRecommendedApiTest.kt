/*
 * Fetches the TV's recommended audiobooks on the main-thread helper. It checks the first id and
 * that every entry has a non-empty cover URL and sample URL.
 */
package cz.o2.domobilu.api

import cz.o2.domobilu.application.O2Application
import standin.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The TV's recommended audiobooks feed, on the host of the API setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class TvRecommendedApiTest {

    @Test
    fun feedListsAudiobooksWithCoverAndSample() {
        StandInApp.server
        val api = StandInApp.component.tvRecommendedApi.get()

        val audiobooks = StandInApp.awaitMain { api.fetchRecommended() }

        assertEquals("ab1-2001", audiobooks.first().id)
        // all would pass on an empty list, but first() above already throws in that case.
        assertTrue(audiobooks.all { !it.coverUrl.isNullOrEmpty() && !it.sampleUrl.isNullOrEmpty() })
    }
}
