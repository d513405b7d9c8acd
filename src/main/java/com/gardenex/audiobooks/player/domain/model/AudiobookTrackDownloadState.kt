package com.gardenex.audiobooks.player.domain.model

import androidx.annotation.FloatRange

/**
 * Possible [AudiobookPlayerModel.Track] states related to download.
 */
sealed interface AudiobookTrackDownloadState {

    /**
     * Represents Track not present in downloads at all.
     */
    data object NotDownloaded : AudiobookTrackDownloadState {

        /**
         * Prints the bare object name, the same text a data object's generated toString gives.
         */
        override fun toString(): String = "NotDownloaded"
    }

    /**
     * Represents Track not being downloaded, but associated with currently queued download.
     */
    data object Waiting : AudiobookTrackDownloadState {

        /**
         * Same bare-name form as NotDownloaded.
         */
        override fun toString(): String = "Waiting"
    }

    /**
     * Represents Track which is actively being downloaded.
     *
     * @param percent value between 0 and 1 representing current download percentage.
     */
    data class Downloading(@FloatRange(0.0, 1.0) val percent: Float = 0f) : AudiobookTrackDownloadState

    /**
     * Represents Track completely downloaded, present as "download" and with COMPLETED state.
     */
    data object Downloaded : AudiobookTrackDownloadState {

        /**
         * Same bare-name form as NotDownloaded.
         */
        override fun toString(): String = "Downloaded"
    }

    /**
     * Represents Track present as "download" and with FAILED state.
     */
    data object Failed : AudiobookTrackDownloadState {

        /**
         * Same bare-name form as NotDownloaded.
         */
        override fun toString(): String = "Failed"
    }
}
