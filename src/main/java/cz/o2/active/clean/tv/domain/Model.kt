/*
 * Converts API and entity audiobooks into PoorAudiobook, mapping a null title to an empty string.
 */
package cz.o2.active.clean.tv.domain

import androidx.core.text.HtmlCompat
import com.gardenex.audiobooks.player.data.model.AudiobookId
import cz.o2.active.api.responses.RecommendedAudiobook
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Item

/**
 * A null result from Item.getTvCoverUrl becomes an empty string; description and author pass
 * through unchanged.
 */
@Deprecated("")
fun RecommendedAudiobook.recommendedToPoorAudiobook() =
        PoorAudiobook(AudiobookId(id), title ?: "",
                Item.getTvCoverUrl(coverUrl) ?: "", shortDescription,
                author)

/**
 * The description HTML is rendered in compact mode and flattened to plain text.
 */
@Deprecated("")
fun Audiobook.audiobookToPoorAudiobook() =
        PoorAudiobook(AudiobookId(id),
                title ?: "",
                tvCoverUrl,
                HtmlCompat.fromHtml(getDescription() ?: "",
                        HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                authorsString)
