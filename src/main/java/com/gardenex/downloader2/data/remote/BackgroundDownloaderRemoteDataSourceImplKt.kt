package com.gardenex.downloader2.data.remote

import kotlin.time.Duration.Companion.minutes

/**
 * Total request time limit and maximum idle time between received packets.
 */
internal val requestTimeout = 1.minutes
internal val socketTimeout = 2.minutes
