/*
 * Exercises the ring-back-tone self-care model on a fresh database from the FreshDatabase rule.
 * One test marks two tones as paid for a signed-in account, preloads them into the local tables,
 * attaches a caller profile and deletes a purchase. The other stores a caller group with profiles
 * and deletes the group. Writes go through static RbtSelfcareModel methods and reads through an
 * instance built on StandInApp.app, so both reach the same database.
 */
package cz.o2.domobilu.models

import com.google.gson.Gson
import cz.o2.active.entities.Contact
import cz.o2.active.entities.ContactsGroup
import cz.o2.active.entities.RbtProfile
import cz.o2.domobilu.api.RbtSelfcareApi
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import cz.o2.active.TestApp
import standin.StandInApp

/** The ring-back-tone self-care tables: purchased tones, caller groups and profiles, stored and read back. */
@RunWith(RobolectricTestRunner::class)
class RbtSelfcareModelTest {

    @get:Rule
    val database = TestApp.FreshDatabase()

    private lateinit var model: RbtSelfcareModel

    @Before
    fun openDatabase() {
        model = RbtSelfcareModel(StandInApp.app)
    }

    private fun purchasedIds(): List<String> =
        model.musicModel.queryRbts("SELECT i.id, i.title, i.icon, i.sample, i.artistId, i.priceCzk, i.priceCredits, i.priceBonus, 1 AS purchased FROM purchasedRbt p JOIN rbt i ON p.rbtId = i.id ORDER BY p.page, p.sequence", null, false)
            .map { it.id }

    @Test
    fun purchasedTonesOfTheAccountAreStoredAndOneIsRemovedWithItsProfiles() {
        StandInApp.signIn("420601001201")
        StandInApp.server.markPaid("420601001201", "rb1-4001", 39)
        StandInApp.server.markPaid("420601001201", "rb1-4002", 39)

        // preloadRbts returns true when it has loaded the account's paid tones into the local
        // tables.
        assertTrue(RbtSelfcareApi.preloadRbts(StandInApp.app, AtomicReference()))

        // Compared as sets, since the order the purchases come back in is not fixed here.
        assertEquals(setOf("rb1-4001", "rb1-4002"), purchasedIds().toSet())
        assertEquals("Šumění lesa", model.musicModel.getRbt("rb1-4002", false)!!.title)

        // A profile aimed at one caller's number with no group; time settings are set before
        // storing.
        val profile = RbtProfile("p1", RbtProfile.RefType.CONTACT, Contact("420602000009", null, -1), null)
        profile.timeSettings = RbtProfile.TimeSettings()
        RbtSelfcareModel.replaceProfiles("rb1-4002", arrayListOf(profile))
        // single() shows the tone has exactly the one stored profile.
        assertEquals("420602000009", model.getProfilesForMelody("rb1-4002").single().contact!!.msisdn)

        // Removing the purchase also removes that tone's profiles, while the other purchase stays.
        RbtSelfcareModel.deletePurchasedRbt("rb1-4002")

        assertEquals(listOf("rb1-4001"), purchasedIds())
        assertTrue(model.getProfilesForMelody("rb1-4002").isEmpty())
    }

    @Test
    fun aCallerIsFoundInTheirGroupAndDeletingTheGroupForgetsItsMembersAndProfiles() {
        val group = Gson().fromJson("""{"id":"g1","name":"Rodina","numberOfContact":2,
            "contact":[{"number":"420602000001"},{"number":"420602000002"}]}""", ContactsGroup::class.java)
        RbtSelfcareModel.insertGroups(arrayListOf(group), true)
        val toGroup = RbtProfile("p2", RbtProfile.RefType.GROUP, null, group).apply { timeSettings = RbtProfile.TimeSettings() }
        val toCaller = RbtProfile("p3", RbtProfile.RefType.CONTACT, Contact("420602000003", null, -1), null)
            .apply { timeSettings = RbtProfile.TimeSettings() }
        RbtSelfcareModel.replaceProfiles("rb1-4001", arrayListOf(toGroup, toCaller))

        assertEquals("Rodina", model.getContact("420602000002").contactsGroup!!.name)
        // The two group members plus the caller profile's number: three numbers in all.
        assertEquals(setOf("420602000001", "420602000002", "420602000003"), model.getAllContacts().map { it.msisdn }.toSet())
        assertEquals("Rodina", model.getProfilesForMelody("rb1-4001").single { it.refType == RbtProfile.RefType.GROUP }.contactsGroup!!.name)

        // Deleting the group leaves its member contacts without a group and drops only the group
        // profile, keeping the caller one.
        RbtSelfcareModel.deleteGroup("g1")

        assertEquals(null, model.getContact("420602000002").contactsGroup)
        assertEquals(listOf(RbtProfile.RefType.CONTACT), model.getProfilesForMelody("rb1-4001").map { it.refType })
    }
}
