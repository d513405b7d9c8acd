package com.gardenex.kit.common.data.network.logger

import io.ktor.client.plugins.logging.Logger
import timber.log.Timber

/**
 * Implements a [Logger] for [HttpClient] with [Timber] log.
 */
object HttpClientTimberLogger : Logger {

    /**
     * Every message from the Ktor logging plugin is passed unchanged to Timber, with no filtering
     * or tagging.
     */
    override fun log(message: String) {
        Timber.v(message)
    }
}
