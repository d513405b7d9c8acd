/*
 * Timing constants for review: the first two are milliseconds, the last is seconds.
 */
package cz.o2.active.clean.review.domain

const val ONE_MINUTE_IN_MILLIS: Long = 60 * 1000L

const val ONE_HOUR_IN_MILLIS: Long = 60 * ONE_MINUTE_IN_MILLIS

const val FIVE_MINUTES_IN_SECONDS: Int = 5 * 60
