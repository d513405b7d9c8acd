/*
 * Formats a Duration as clock text by truncating it to whole seconds and splitting them with
 * integer division and remainder; the leading field is unpadded, while lower fields are
 * zero-padded to two digits.
 */
@file:JvmName("DurationKt")

package com.gardenex.kit.media.domain.audiobook.extension

import kotlin.time.Duration

/**
 * Builds 'mm:ss' string from the duration.
 */
fun Duration.formatMinutesSeconds(): String {
    val seconds = this.inWholeSeconds.toInt()
    // Minutes are not capped at 59: 3725 seconds gives 62 minutes and 5 seconds, so the result is
    // "62:05".
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return "$minutes:${remainingSeconds.toString().padStart(2, '0')}"
}

/**
 * Builds 'hh:mm:ss' string from the duration.
 */
fun Duration.formatHoursMinutesSeconds(): String {
    val seconds = this.inWholeSeconds.toInt()
    // For 3725 seconds: 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5
    // seconds, giving "1:02:05".
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60
    return "$hours:${minutes.toString().padStart(2, '0')}:${
        remainingSeconds.toString().padStart(2, '0')
    }"
}
