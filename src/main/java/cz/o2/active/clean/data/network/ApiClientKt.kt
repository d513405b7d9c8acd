/*
 * A Cache-Control value that accepts cached responses up to 90 days stale and forbids going to the
 * network.
 */
package cz.o2.active.clean.data.network

import kotlin.time.Duration.Companion.days

val maxStaleCacheControl = "max-stale=${90.days.inWholeSeconds}, only-if-cached"
