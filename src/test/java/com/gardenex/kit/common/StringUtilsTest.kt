/*
 * Checks two string helpers by example: toSafeFileName with a length limit, and addQueryParam.
 */
package com.gardenex.kit.common

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * File names made from titles and query parameters added to URLs.
 */
@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {

    @Test
    fun safeFileNameDropsAccentsAndReplacesIllegalCharactersAndDots() {
        // Accents are dropped, "?" becomes "_", and the dot pair in "a..b" becomes a single "_".
        assertEquals("Zlutoucky kun_ a_b", StringUtils.toSafeFileName(100, "Žluťoučký kůň? a..b"))
        // A limit of 5 yields the four characters "abcd".
        assertEquals("abcd", StringUtils.toSafeFileName(5, "abcd efg"))
        assertEquals("", StringUtils.toSafeFileName(5, ""))
    }

    @Test
    fun queryParameterGoesBeforeTheFragment() {
        assertEquals("http://h.example/p?a=1&b=x%20y#top", StringUtils.addQueryParam("http://h.example/p?a=1#top", "b", "x y"))
        // A null value still adds "b=", and "?" opens the query when the URL has none.
        assertEquals("http://h.example/p?b=", StringUtils.addQueryParam("http://h.example/p", "b", null))
    }
}
