/*
 * Checks the shared helpers in Tools under Robolectric: JSON reading into kotlinx date types,
 * phone-number normalizing and display, and duration formatting. Each test calls the static
 * helpers directly and compares against fixed strings, so the expected texts pin down exact
 * digits, spacing and units. Robolectric provides the application Context that formatDuration
 * takes.
 */
package cz.o2.domobilu.tools

import org.robolectric.RuntimeEnvironment
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shared JSON parsing and the phone-number rules the account and self-care screens rest on.
 */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    /**
     * The target type for fromJson, with one nullable property per value kind the test covers: an
     * Instant, a LocalDate and a String.
     */
    class Stamped {
        var created: Instant? = null
        var published: LocalDate? = null
        var title: String? = null
    }

    @Test
    fun responsesParseWithInstantAndLocalDateFields() {
        val parsed = Tools.fromJson(
            """{"created":"2024-03-01T10:15:30Z","published":"2024-02-29","title":"Title"}""",
            Stamped::class.java, false
        )

        assertEquals(Instant.parse("2024-03-01T10:15:30Z"), parsed.created)
        // 2024-02-29 is a leap day, so this check also shows the date is taken as a real calendar
        // date, neither rejected nor rolled over.
        assertEquals(LocalDate(2024, 2, 29), parsed.published)
        assertEquals("Title", parsed.title)
    }

    @Test
    fun phoneNumbersAreNormalizedToTheInternationalForm() {
        // Spaces and a leading + or 00 are dropped. A nine-digit number with no country code gets
        // 420 in front, as the third case shows. The 421 number keeps its own prefix.
        assertEquals("420123456789", Tools.normalizePhoneNumber("+420 123 456 789"))
        assertEquals("420123456789", Tools.normalizePhoneNumber("00420123456789"))
        assertEquals("420123456789", Tools.normalizePhoneNumber("123 456 789"))
        assertEquals("4211234567", Tools.normalizePhoneNumber("+421 123 4567"))
        // Input with no digits gives null, and so does empty input, rather than an empty string.
        assertNull(Tools.normalizePhoneNumber("no digits"))
        assertNull(Tools.normalizePhoneNumber(""))
    }

    @Test
    fun phoneNumbersAreShownInGroupsWithoutTheHomePrefix() {
        // The 420 prefix is dropped and the digits are grouped in threes from the right, so 12345
        // becomes 12 345. Any other country code stays, with a plus.
        assertEquals("123 456 789", Tools.formatPhoneNumber("420123456789"))
        assertEquals("+421 123 456 789", Tools.formatPhoneNumber("421123456789"))
        assertEquals("12 345", Tools.formatPhoneNumber("12345"))
    }

    @Test
    fun durationsShowHoursAndMinutesAndDropSeconds() {
        val context = RuntimeEnvironment.getApplication()

        // 3725 s is 1 h 2 min 5 s, and the 5 s are dropped. 59 s still shows as 0 min, while
        // exactly 0 gives an empty string.
        assertEquals("1 h 2 min", Tools.formatDuration(context, 3725))
        assertEquals("0 min", Tools.formatDuration(context, 59))
        assertEquals("", Tools.formatDuration(context, 0))
    }
}
