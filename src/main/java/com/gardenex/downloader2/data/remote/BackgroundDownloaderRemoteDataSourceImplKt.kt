/*
 * Download request timeouts: two minutes per request and one minute for the socket.
 */
package com.gardenex.downloader2.data.remote

import kotlin.time.Duration.Companion.minutes

internal val requestTimeout = 2.minutes
internal val socketTimeout = 1.minutes
