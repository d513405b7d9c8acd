package cz.o2.active.clean.review

import cz.o2.active.clean.review.data.UsageTimeMeterImpl
import cz.o2.active.clean.review.domain.AudiobookUsageCondition
import cz.o2.active.clean.review.domain.BookUsageCondition
import cz.o2.active.clean.review.domain.MagazineUsageCondition
import cz.o2.active.clean.review.domain.TimeMeterPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The review prompt's usage rules: a usage meter records reading sessions and each condition asks
 * for a long enough last session and total.
 */
class UsageConditionsTest {

    private class InMemoryTimeMeterPreferences : TimeMeterPreferences {
        override var sumTimeInSeconds: Long = 0
        override var lastSessionInSeconds: Int? = null
    }

    private fun meter() = UsageTimeMeterImpl(InMemoryTimeMeterPreferences())

    @Test
    fun bookReadingOfTwoHoursEndingInATenMinuteSessionSatisfiesTheBookCondition() {
        val meter = meter()
        val condition = BookUsageCondition(meter)

        meter.saveElapsed(110 * 60)
        assertFalse(condition.isSatisfied())

        meter.saveElapsed(10 * 60)
        assertTrue(condition.isSatisfied())
    }

    @Test
    fun aShortLastSessionOrAResetMeterDoesNotSatisfyTheConditions() {
        val meter = meter()
        meter.saveElapsed(3 * 60 * 60)
        meter.saveElapsed(5 * 60)
        // Enough in total, but the last session is under ten minutes.
        assertFalse(BookUsageCondition(meter).isSatisfied())
        assertFalse(AudiobookUsageCondition(meter).isSatisfied())
        // Magazines need only one minute and half an hour.
        assertTrue(MagazineUsageCondition(meter).isSatisfied())

        meter.reset()
        assertFalse(MagazineUsageCondition(meter).isSatisfied())
    }
}
