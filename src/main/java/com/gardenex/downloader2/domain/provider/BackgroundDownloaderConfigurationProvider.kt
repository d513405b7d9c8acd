package com.gardenex.downloader2.domain.provider

/**
 * Configuration interface for background downloader.
 */
interface BackgroundDownloaderConfigurationProvider {

    /**
     * Settings of the download requests.
     */
    interface HttpDataSource {
        /**
         * Headers sent with every download request.
         */
        val headers: List<Pair<String, String>>
    }

    /**
     * HTTP data source configuration
     */
    val httpDataSource: HttpDataSource
}
