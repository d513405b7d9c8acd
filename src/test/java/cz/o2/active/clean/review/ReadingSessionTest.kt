package cz.o2.active.clean.review

import android.content.Context
import cz.o2.active.clean.review.data.OneReadingListenerImpl
import cz.o2.active.clean.review.data.SessionPreferencesImpl
import cz.o2.active.clean.review.data.UsageTimeMeterImpl
import cz.o2.active.clean.review.domain.TimeMeterPreferences
import cz.o2.active.clean.shared.data.TaggedPreferences
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A paused reading session is continued when reading starts again within a minute; otherwise its
 * length is credited to the usage meter and a new session begins.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingSessionTest {

    private class InMemoryTimeMeterPreferences : TimeMeterPreferences {
        override var sumTimeInSeconds: Long = 0
        override var lastSessionInSeconds: Int? = null
    }

    private val minute = 60 * 1000L

    @Test
    fun aPausedSessionIsCreditedOnlyWhenReadingResumesAfterMoreThanAMinute() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("ReviewPref", Context.MODE_PRIVATE)
        val session = SessionPreferencesImpl(TaggedPreferences(preferences, "BookReading"))
        val meter = UsageTimeMeterImpl(InMemoryTimeMeterPreferences())
        val listener = OneReadingListenerImpl(meter, session)
        val now = Date().time

        // Ten minutes read, paused half a minute ago: the session goes on, nothing is credited.
        session.startTime = Date(now - 10 * minute)
        session.stopTime = Date(now - minute / 2)
        listener.onReadingStarted()
        assertEquals(0L, meter.getTotalTime())

        // Ten minutes read, paused two minutes ago: the ten minutes are credited.
        session.startTime = Date(now - 12 * minute)
        session.stopTime = Date(now - 2 * minute)
        listener.onReadingStarted()
        assertEquals(600L, meter.getTotalTime())
        assertEquals(600, meter.getLastSessionTime())
    }
}
