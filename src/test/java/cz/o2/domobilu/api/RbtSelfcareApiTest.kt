package cz.o2.domobilu.api

import cz.o2.domobilu.application.O2Application
import standin.StandInApp
import cz.o2.active.entities.ErrorResult
import cz.o2.active.entities.RbtProfile
import cz.o2.domobilu.models.RbtSelfcareModel
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Ring-back-tone self-care: which owned tone callers hear, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class RbtSelfcareApiTest {

    @Test
    fun ownedToneBecomesTheDefaultForAllCallers() {
        StandInApp.signIn("420601001101")
        StandInApp.server.markPaid("420601001101", "rb1-4001", 39)
        val error = AtomicReference<ErrorResult?>()

        val set = StandInApp.component.rbtSelfcareApi.get()
            .setRbt(null, null, null, "rb1-4001", RbtProfile.TimeSettings(), null, error)

        assertTrue(set)
        assertNull(error.get())
        val profile = RbtSelfcareModel(StandInApp.app).getProfilesForMelody("rb1-4001").single()
        assertEquals(RbtProfile.RefType.DEFAULT, profile.refType)
    }

    @Test
    fun toneNotOwnedIsRefusedWithoutAMessage() {
        StandInApp.signIn("420601001102")
        val error = AtomicReference<ErrorResult?>()

        val set = StandInApp.component.rbtSelfcareApi.get()
            .setRbt(null, null, null, "rb1-4002", RbtProfile.TimeSettings(), null, error)

        assertFalse(set)
        assertNull(error.get())
        assertTrue(RbtSelfcareModel(StandInApp.app).getProfilesForMelody("rb1-4002").isEmpty())
    }
}
