/*
 * Exercises RbtSelfcareApi, then checks RbtSelfcareModel's local database. Setting an owned tone
 * with no caller, group or time limit stores a DEFAULT profile. A tone the user has not paid for
 * is refused without an error result and without a stored profile. Preloading groups copies the
 * server's groups and their numbers into the groups table.
 */
package cz.o2.domobilu.api

import cz.o2.domobilu.application.O2Application
import standin.StandInApp
import cz.o2.active.entities.ErrorResult
import cz.o2.active.entities.RbtProfile
import android.content.ContentValues
import cz.o2.domobilu.models.RbtSelfcareModel
import cz.o2.domobilu.tools.Downloader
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
 * Ring-back-tone self-care: which owned tone callers hear and the caller groups kept in the app's
 * database, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class RbtSelfcareApiTest {

    @Test
    fun ownedToneBecomesTheDefaultForAllCallers() {
        StandInApp.signIn("420601001101")
        StandInApp.server.markPaid("420601001101", "rb1-4001", 39)
        val error = AtomicReference<ErrorResult?>()

        // With nulls for the leading arguments and an empty TimeSettings, the profile that ends up
        // stored is a DEFAULT one.
        val set = StandInApp.component.rbtSelfcareApi.get()
            .setRbt(null, null, null, "rb1-4001", RbtProfile.TimeSettings(), null, error)

        assertTrue(set)
        assertNull(error.get())
        val profile = RbtSelfcareModel(StandInApp.app).getProfilesForMelody("rb1-4001").single()
        assertEquals(RbtProfile.RefType.DEFAULT, profile.refType)
    }

    @Test
    fun groupsOfTheAccountAreCopiedIntoTheDatabase() {
        StandInApp.signIn("420601001103")
        val form = ContentValues().apply {
            put("action", "create")
            put("name", "Rodina")
            put("number[0]", "420602000001")
        }
        // The group is created on the server directly through Downloader, so only preloadGroups
        // can bring it into the database.
        Downloader.fetch(Api.API_URL + "/rbtselfcare/groups", form, false)
        val refresh = AtomicReference<Boolean>()

        val loaded = RbtSelfcareApi.preloadGroups(StandInApp.app, refresh)

        assertTrue(loaded)
        // preloadGroups also sets the refresh reference to true when it loaded groups.
        assertEquals(true, refresh.get())
        val group = RbtSelfcareModel.queryGroups("SELECT id, name, contactsCount FROM groups ORDER BY name", null).single()
        assertEquals("Rodina", group.name)
        assertEquals(1, group.contactsCount)
        assertEquals(setOf("420602000001"), RbtSelfcareModel.getGroupContactNumbers(group.id))
    }

    @Test
    fun toneNotOwnedIsRefusedWithoutAMessage() {
        StandInApp.signIn("420601001102")
        val error = AtomicReference<ErrorResult?>()

        val set = StandInApp.component.rbtSelfcareApi.get()
            .setRbt(null, null, null, "rb1-4002", RbtProfile.TimeSettings(), null, error)

        assertFalse(set)
        // The refusal returns false yet leaves the error reference empty, and nothing is stored
        // locally for the tone.
        assertNull(error.get())
        assertTrue(RbtSelfcareModel(StandInApp.app).getProfilesForMelody("rb1-4002").isEmpty())
    }
}
