/*
 * Feeds reading time into a UsageTimeMeter from reader lifecycle events. Start and stop times
 * persist in SessionPreferencesImpl, so a stop followed by a start within a minute continues the
 * same session, while a later start banks the previous one and begins afresh. An in-memory
 * last-activity time marks a session idle after one twelfth of ONE_HOUR_IN_MILLIS. An idle session
 * is credited FIVE_MINUTES_IN_SECONDS instead of its real length.
 */
package cz.o2.active.clean.review.data

import cz.o2.active.clean.review.domain.OneReadingListener
import cz.o2.active.clean.review.domain.FIVE_MINUTES_IN_SECONDS
import cz.o2.active.clean.review.domain.ONE_HOUR_IN_MILLIS
import cz.o2.active.clean.review.domain.ONE_MINUTE_IN_MILLIS
import cz.o2.active.clean.review.domain.UsageTimeMeter
import java.util.Date
import org.jetbrains.annotations.TestOnly

internal class OneReadingListenerImpl constructor(
    private val usageTimeMeter: UsageTimeMeter,
    private val sessionPreferences: SessionPreferencesImpl
) : OneReadingListener {

    override fun onReadingStarted() {
        val startTime = sessionPreferences.startTime
        val stopTime = sessionPreferences.stopTime

        if (startTime != null && stopTime != null) {
            sessionPreferences.stopTime = null
            val differenceInSeconds = (stopTime.time - startTime.time) / 1000

            // Example: a session started at 10:00:00 and stopped at 10:20:00 gives 1200 s.
            // Restarting at 10:20:30 resumes the meter from 1200; restarting at 10:25 saves 1200
            // and starts a new session.
            if ((Date().time - stopTime.time) < ONE_MINUTE_IN_MILLIS) {
                usageTimeMeter.startFrom(differenceInSeconds.toInt())
            } else {
                usageTimeMeter.saveElapsed(differenceInSeconds.toInt())
                sessionPreferences.startTime = Date()
                sessionPreferences.stopTime = null
                usageTimeMeter.start()
            }
        } else {
            if (isSessionExpired()) {
                usageTimeMeter.saveElapsed(FIVE_MINUTES_IN_SECONDS)
            }

            sessionPreferences.startTime = Date()
            sessionPreferences.stopTime = null
            usageTimeMeter.start()
        }

        lastActivityTime = Date()
    }

    override fun onReadingStopped() {
        val sessionExpired = isSessionExpired()

        if (sessionExpired) {
            usageTimeMeter.saveElapsed(FIVE_MINUTES_IN_SECONDS)
            sessionPreferences.startTime = null
            sessionPreferences.stopTime = null
        } else {
            // Only the stop time is recorded and the meter is left as it is, so onReadingStarted
            // can later resume or bank this session.
            if (sessionPreferences.startTime != null) {
                sessionPreferences.stopTime = Date()
            } else {
                usageTimeMeter.stop()
                sessionPreferences.startTime = null
                sessionPreferences.stopTime = null
            }
        }
        lastActivityTime = null
    }

    override fun onReadingResumed() {
        if (isSessionExpired()) {
            usageTimeMeter.saveElapsed(FIVE_MINUTES_IN_SECONDS)
            sessionPreferences.startTime = Date()
            sessionPreferences.stopTime = null
            usageTimeMeter.start()
        }
        lastActivityTime = Date()
    }

    /**
     * Clearing both times first forces onReadingStopped into its stop path instead of recording a
     * stop time for resumption.
     */
    override fun onReadingEnded() {
        sessionPreferences.startTime = null
        sessionPreferences.stopTime = null
        onReadingStopped()
    }

    @TestOnly
    private var lastActivityTime: Date? = null

    /**
     * A null time, as after any stop, counts as not expired.
     */
    private fun isSessionExpired() =
        lastActivityTime?.let {
            (Date().time - it.time) >= ONE_HOUR_IN_MILLIS / 12
        } ?: false
}
