/*
 * Thresholds for the near-end job: thirty seconds left, polled each second.
 */
package com.gardenex.audiobooks.player.data.event.cache.job

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val almostEndThreshold = 30.toDuration(DurationUnit.SECONDS)

internal val pollInterval = 1.toDuration(DurationUnit.SECONDS)
