/*
 * Time meter contract; the usage conditions read getLastSessionTime and getTotalTime, both in
 * seconds.
 */
package cz.o2.active.clean.review.domain

interface UsageTimeMeter {
    fun getTotalTime(): Long

    fun getLastSessionTime(): Int?

    fun saveElapsed(elapsedInSeconds: Int)

    fun startFrom(markInSeconds: Int)

    fun reset()

    fun start()

    fun stop()
}
