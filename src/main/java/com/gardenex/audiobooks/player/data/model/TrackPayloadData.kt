/*
 * Serializable payload naming a track by audiobook and disc-track index, with optional track and
 * audiobook titles.
 */
package com.gardenex.audiobooks.player.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The title property uses the serialized key trackTitle, and both titles become null when absent.
 */
@Serializable
data class TrackPayloadData(
    val audiobookId: AudiobookId,
    val discTrackIndex: DiscTrackIndex,
    @SerialName("trackTitle")
    val title: String? = null,
    val audiobookTitle: String? = null,
)
