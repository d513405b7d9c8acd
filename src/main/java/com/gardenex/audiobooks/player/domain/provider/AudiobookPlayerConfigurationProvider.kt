package com.gardenex.audiobooks.player.domain.provider

interface AudiobookPlayerConfigurationProvider {

    interface HttpDataSource
    val httpDataSourceConfig: HttpDataSource

    interface PermanentCache
    val permanentCacheConfig: PermanentCache

    interface Cast
    val castConfig: Cast

    interface Connector {
        /**
         * Sealed with two data objects, so a when over State is exhaustive with just Connect and
         * Disconnect.
         */
        sealed interface State {
            data object Connect : State
            data object Disconnect : State
        }
    }
    val connectorConfig: Connector

    val connectTimeoutMillis: Long
    val readTimeoutMillis: Long
}
