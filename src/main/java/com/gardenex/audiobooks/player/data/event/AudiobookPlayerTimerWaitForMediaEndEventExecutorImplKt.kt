package com.gardenex.audiobooks.player.data.event

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Interval in which the track progress is observed while waiting for the media item end. */
internal val mediaEndPollInterval = 1.toDuration(DurationUnit.SECONDS)
