package com.gardenex.audiobooks.player.domain.manager.model

/**
 * Different priorities for track downloading.
 */
sealed interface AudiobookTrackDownloadPriority {

    /**
     * Represents only one track download to be in the list with highest priority.
     */
    object High : AudiobookTrackDownloadPriority

    /**
     * Represents batch of tracks to be downloaded with lower priority.
     */
    object Medium : AudiobookTrackDownloadPriority
}
