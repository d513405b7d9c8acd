package cz.o2.domobilu.activities.rbtselfcare

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import cz.o2.active.TestApp
import cz.o2.active.entities.RbtProfile
import cz.o2.domobilu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The date-range step of a caller's tone (SetProfileDate, as a caller's detail starts it): a picked
 * start day is kept as dd.MM, and Next in its toolbar goes on to the tone with the range.
 */
@RunWith(RobolectricTestRunner::class)
class SetProfileDateTest {

    /** The date step of the caller [msisdn], as the caller's detail starts it. */
    private fun open(msisdn: String): SetProfileDate {
        val intent = Intent(TestApp.app(), SetProfileDate::class.java).putExtra("msisdn", msisdn)
        return Robolectric.buildActivity(SetProfileDate::class.java, intent).setup().get()
    }

    @Test
    fun nextGoesOnToTheToneWithThePickedRange() {
        val activity = open("420602000012")

        activity.fromDateListener.onDateSet(null, 2024, 2, 5)
        assertEquals("5.\u00a03.", activity.fromDateView.text.toString())
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_next, 0))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SetMelody::class.java.name, next.component!!.className)
        assertEquals("420602000012", next.getStringExtra("msisdn"))
        val range = next.getParcelableExtra<RbtProfile.TimeSettings>("timeSettings")!!
        assertEquals("05.03", range.startDate)
        assertEquals("31.12", range.endDate)
    }

    @Test
    fun aPicked29FebruaryIsKept() {
        val activity = open("420602000013")

        activity.toDateListener.onDateSet(null, 2024, 1, 29)
        assertEquals("29.\u00a02.", activity.toDateView.text.toString())
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_next, 0))

        val range = shadowOf(activity).nextStartedActivity.getParcelableExtra<RbtProfile.TimeSettings>("timeSettings")!!
        assertEquals("29.02", range.endDate)
    }
}
