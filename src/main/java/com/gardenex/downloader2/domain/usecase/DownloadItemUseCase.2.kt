package com.gardenex.downloader2.domain.usecase

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Kotlin Duration values, so callers compare or add them without converting units.
 */
val TIMEOUT_MINUTES_3 = 3.minutes

val TIMEOUT_SECONDS_5 = 5.seconds
