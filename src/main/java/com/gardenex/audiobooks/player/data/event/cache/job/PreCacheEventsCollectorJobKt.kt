/*
 * Interval of ten seconds by which the pre-cache collector throttles events.
 */
package com.gardenex.audiobooks.player.data.event.cache.job

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val debounceTimeout = 10.toDuration(DurationUnit.SECONDS)
