@file:JvmName("DateKt")

package com.gardenex.kit.common.extension

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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

/**
 * Date-time patterns the API sends, the fullest first.
 */
private val apiDatePatterns = listOf(
    "yyyy-MM-dd'T'HH:mm:ssXXX",
    "yyyy-MM-dd'T'HH:mm:ss",
    "yyyy-MM-dd HH:mm:ss",
    "yyyy-MM-dd",
)

/**
 * Parses a date sent by the API; null when the text is null or matches none of its patterns.
 */
fun String?.toDate(): Date? {
    val text = this ?: return null
    for (pattern in apiDatePatterns) {
        try {
            return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text) ?: continue
        } catch (e: ParseException) {
            // try the next pattern
        }
    }
    return null
}

/**
 * The API date of the text, as String.toDate() reads it.
 */
fun parseDate(text: String?): Date? = text.toDate()
