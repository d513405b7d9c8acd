/*
 * Walks the default-tone flow by hand. Robolectric records each intent an activity starts, and the
 * test builds the next activity from that intent. The first test checks the listed DEFAULT
 * profile. It then picks the first time interval, which goes straight to SetMelody, and sets
 * another owned tone. The second test picks position 3 of the interval list, which leads through
 * SetProfileDays before SetMelody, and checks that the chosen days reach the server's profile.
 */
package cz.o2.domobilu.activities.rbtselfcare

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cz.o2.domobilu.R
import standin.waitFor
import cz.o2.domobilu.fragments.rbtselfcare.SetMelodyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tone all callers hear (RbtDefaultActivity): it lists the default profiles from the server,
 * and its "set melody" action leads through the time intervals to SetMelody, where picking an
 * owned tone makes it a default one on the server.
 */
@RunWith(RobolectricTestRunner::class)
class RbtDefaultActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun showsTheDefaultToneAndSetsAnother() {
        val session = signedInOwning("420601003201", "rb1-4001", "rb1-4002")
        post(session, "rbtselfcare/profiles?action=create&type=DEFAULT&callerId=all&melodyId=rb1-4001")

        val activity = Robolectric.buildActivity(RbtDefaultActivity::class.java).setup().get()
        waitFor("the default tone") { activity.profilesAdapter.items?.map { it.rbt.title } == listOf("Ranní rosa") }
        // the header, then one row per profile
        assertEquals(activity.getString(R.string.rbt_selfcare_header_default), (activity.contentContainer.getChildAt(0) as TextView).text.toString())
        // Two children: the header at index 0 and one row for the single DEFAULT profile created
        // above.
        assertEquals(2, activity.contentContainer.childCount)

        shadowOf(activity).clickMenuItem(R.id.edit_melody)
        waitFor("the time intervals") { activity.supportFragmentManager.findFragmentByTag("Time Intervals") != null }
        val intervals = (activity.supportFragmentManager.findFragmentByTag("Time Intervals") as DialogFragment).dialog as AlertDialog
        // Position 0 of the interval list skips the days step and goes directly to SetMelody.
        intervals.listView.performItemClick(null, 0, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SetMelody::class.java.name, intent.component!!.className)

        // SetMelody is built from the recorded intent, so the extras RbtDefaultActivity put in
        // reach it unchanged.
        val setMelody = Robolectric.buildActivity(SetMelody::class.java, intent).setup().get()
        val fragment = setMelody.currentFragment as SetMelodyFragment
        waitFor("the owned tones") { fragment.items.size == 2 }
        // The row is found by id, because the test does not fix the order in which the two owned
        // tones are listed.
        fragment.adapter.getView(fragment.items.indexOfFirst { it.id == "rb1-4002" }, null, fragment.listView).performClick()

        // SetMelody finishing is taken as the sign that the change was sent and the flow is done.
        waitFor("the tone set") { setMelody.isFinishing }
        val profiles = read(session, "rbtselfcare/profiles")
        // The whole response is the assertion message, so a failure shows what the server holds.
        assertTrue(profiles, profiles.contains("rb1-4002") && profiles.contains("DEFAULT"))
    }

    @Test
    fun chosenDaysGoWithTheTone() {
        val session = signedInOwning("420601003202", "rb1-4001")
        val activity = Robolectric.buildActivity(RbtDefaultActivity::class.java).setup().get()

        shadowOf(activity).clickMenuItem(R.id.edit_melody)
        waitFor("the time intervals") { activity.supportFragmentManager.findFragmentByTag("Time Intervals") != null }
        ((activity.supportFragmentManager.findFragmentByTag("Time Intervals") as DialogFragment).dialog as AlertDialog)
            .listView.performItemClick(null, 3, 3)
        // Position 3 of the interval list starts SetProfileDays rather than SetMelody.
        val daysIntent = shadowOf(activity).nextStartedActivity
        assertEquals(SetProfileDays::class.java.name, daysIntent.component!!.className)
        val days = Robolectric.buildActivity(SetProfileDays::class.java, daysIntent).setup().get()

        // no day chosen: the screen stays
        shadowOf(days).clickMenuItem(R.id.action_next)
        // With no day chosen, Next starts nothing and the days screen stays.
        assertNull(shadowOf(days).nextStartedActivity)
        days.findViewById<View>(R.id.btnMon).performClick()
        days.findViewById<View>(R.id.btnSat).performClick()
        // Once Monday and Saturday are toggled on, Next moves on to SetMelody.
        shadowOf(days).clickMenuItem(R.id.action_next)
        val melodyIntent = shadowOf(days).nextStartedActivity
        assertEquals(SetMelody::class.java.name, melodyIntent.component!!.className)

        val setMelody = Robolectric.buildActivity(SetMelody::class.java, melodyIntent).setup().get()
        val fragment = setMelody.currentFragment as SetMelodyFragment
        waitFor("the owned tone") { fragment.items.size == 1 }
        fragment.adapter.getView(0, null, fragment.listView).performClick()

        waitFor("the tone set") { setMelody.isFinishing }
        val profiles = read(session, "rbtselfcare/profiles")
        // Monday and Saturday, chosen above, are expected on the server as the weekdays value
        // W2,W7.
        assertTrue(profiles, profiles.contains("\"weekdays\":\"W2,W7\""))
    }
}
