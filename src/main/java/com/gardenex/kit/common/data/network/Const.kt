/*
 * Timeouts read by PluginConfigurator for the HttpTimeout plugin.
 */
package com.gardenex.kit.common.data.network

import kotlin.time.Duration.Companion.seconds

internal val connectTimeout = 10.seconds
internal val requestTimeout = 30.seconds
