/*
 * Measures usage in seconds: start or startFrom sets an in-memory mark, and stop converts it to
 * elapsed seconds that saveElapsed adds to the stored total and records as the last session.
 */
package cz.o2.active.clean.review.data

import com.gardenex.kit.common.currentTimeInSeconds

import cz.o2.active.clean.review.domain.TimeMeterPreferences
import cz.o2.active.clean.review.domain.UsageTimeMeter

import timber.log.Timber

class UsageTimeMeterImpl(private val preferences: TimeMeterPreferences): UsageTimeMeter {
    private var startMark: Int? = null

    override fun getTotalTime(): Long = preferences.sumTimeInSeconds

    override fun getLastSessionTime(): Int? = preferences.lastSessionInSeconds

    override fun saveElapsed(elapsedInSeconds: Int) {
        Timber.d("Stop with $elapsedInSeconds")

        startMark = null
        preferences.sumTimeInSeconds += elapsedInSeconds
        // Records the length of the last session. getLastSessionTime() returns this value, and
        // conditions compare it against their minimum.
        preferences.lastSessionInSeconds = elapsedInSeconds
    }

    override fun startFrom(markInSeconds: Int) {
        Timber.d("Start with $markInSeconds")

        // Backdating the mark counts markInSeconds as already elapsed: at now 1000 with 30 the
        // mark is 970, and a stop at 1060 saves 90.
        startMark = currentTimeInSeconds().toInt() - markInSeconds
    }

    override fun reset() {
        Timber.d("Reset")

        startMark = null
        preferences.lastSessionInSeconds = null
        preferences.sumTimeInSeconds = 0L
    }

    override fun start() {
        startFrom(0)
    }

    override fun stop() {
        val elapsedInSeconds = startMark?.let { mark ->
            currentTimeInSeconds().toInt() - mark
        }

        // A stop without a mark saves 0 seconds, which still overwrites the last session length.
        saveElapsed(elapsedInSeconds ?: 0)
    }
}
