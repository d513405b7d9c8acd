/*
 * Stores a meter's total and last session length, both in seconds.
 */
package cz.o2.active.clean.review.domain

interface TimeMeterPreferences {
    var sumTimeInSeconds: Long
    var lastSessionInSeconds: Int?
}
