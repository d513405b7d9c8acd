package com.gardenex.downloader2.domain.provider

/**
 * Configuration interface for background downloader.
 */
interface BackgroundDownloaderConfigurationProvider {

    /**
     * Holds the two transfer timeouts. Both are in milliseconds, so values kept in seconds must be
     * multiplied by 1000.
     */
    interface HttpDataSource {
        /**
         * Socket read timeout in milliseconds.
         *
         * @return Socket timeout duration in milliseconds.
         */
        fun getSocketTimeout(): Long

        /**
         * Connection establishment timeout in milliseconds.
         *
         * @return Connection timeout duration in milliseconds.
         */
        fun getConnectionTimeout(): Long
    }

    /**
     * Returns HTTP data source configuration
     */
    fun getHttpDataSource(): HttpDataSource
}
