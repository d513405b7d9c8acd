package com.gardenex.tts.data.manager.util

/**
 * Tells a Czech paragraph inside a book in another language: the lowercased words of the
 * paragraph's start, joined without spaces, are searched for letters only Czech uses, or are
 * numbers alone (which are read in Czech too).
 */
internal object LocaleDetectionUtil {

    /**
     * How many characters of a paragraph are collected before checking.
     */
    const val maxMarkerLength = 100

    val blockMarkers: List<String> = listOf("ě", "ř", "ů")

    val numericPattern: Regex = """[0-9.,:\-–]+""".toRegex()
}
