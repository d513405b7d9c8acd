package com.gardenex.kit.media.domain.shared.model

import androidx.annotation.FloatRange

/**
 * Sealed, so a when over it must cover every case; only Downloading carries data, with percent
 * defaulting to 0.
 */
sealed interface MediaItemDownloadState {

    /**
     * The object is not downloaded.
     */
    data object NotDownloaded : MediaItemDownloadState {
        override fun toString(): String = "NotDownloaded"
    }

    /**
     * The object is waiting to download.
     */
    data object Waiting : MediaItemDownloadState {
        override fun toString(): String = "Waiting"
    }

    /**
     * The object is currently downloading.
     * @param percent how much percent is downloaded
     */
    data class Downloading(@param:FloatRange val percent: Float = 0F) : MediaItemDownloadState

    /**
     * Download of the object failed.
     */
    data object Failed : MediaItemDownloadState {
        override fun toString(): String = "Failed"
    }

    /**
     * Grouping Sample and Full lets callers match any finished download with one is Downloaded
     * check.
     */
    sealed interface Downloaded : MediaItemDownloadState {

        /**
         * Downloaded only sample.
         */
        data object Sample : Downloaded {
            override fun toString(): String = "Sample"
        }

        /**
         * Downloaded full version of data.
         */
        data object Full : Downloaded {
            override fun toString(): String = "Full"
        }
    }
}
