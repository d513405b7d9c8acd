package com.gardenex.kit.common.extension

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char

internal val format = LocalDateTime.Format {
    dayOfMonth(padding = Padding.NONE)
    char('.')
    // Non-breaking spaces keep day, month and year together on one line.
    char('\u00a0')
    monthNumber(padding = Padding.NONE)
    char('.')
    char('\u00a0')
    year()
    char(' ')
    hour()
    char(':')
    minute()
}

/**
 * A null instant counts as epoch zero.
 */
internal fun compareInstants(first: Instant?, second: Instant?) = (first ?: Instant.fromEpochMilliseconds(0L)).compareTo(second ?: Instant.fromEpochMilliseconds(0L))
