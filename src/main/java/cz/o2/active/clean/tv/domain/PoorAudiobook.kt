/*
 * Reduced audiobook view: id and title are required, while cover URL, description and author are
 * optional.
 */
package cz.o2.active.clean.tv.domain

import com.gardenex.audiobooks.player.data.model.AudiobookId

@Deprecated("")
data class PoorAudiobook(
    val id: AudiobookId,
    val title: String,
    val tvCoverUrl: String?,
    val description: String?,
    val author: String?
)
