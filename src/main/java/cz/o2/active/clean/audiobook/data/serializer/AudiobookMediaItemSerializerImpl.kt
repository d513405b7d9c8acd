/*
 * Converts audiobook media items to and from JSON through one Gson instance that has a custom
 * Publisher adapter. When reading, deserialize takes lastUsage and the download flag from its
 * arguments rather than from the JSON.
 */
package cz.o2.active.clean.audiobook.data.serializer

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.shared.model.MediaItem

import cz.o2.active.clean.audiobook.data.serializer.adapter.AudiobookPublisherTypeAdapter
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Publisher

import java.util.Date

import javax.inject.Inject

class AudiobookMediaItemSerializerImpl @Inject constructor() : MediaItemSerializer<AudiobookMediaItem> {

    private val gson: Gson = GsonBuilder()
        .disableHtmlEscaping()
        .registerTypeAdapter(Publisher::class.java, AudiobookPublisherTypeAdapter())
        .create()

    override fun serialize(item: AudiobookMediaItem): String {
        // Items must be Audiobook instances, because any other AudiobookMediaItem fails this cast.
        return gson.toJson(item as Audiobook)
    }

    override fun deserialize(
        data: String,
        lastUsage: Date,
        downloaded: Boolean
    ): AudiobookMediaItem {
        return gson.fromJson(data, Audiobook::class.java).apply {
            // Date.time gives epoch milliseconds.
            this.lastUsage = lastUsage.time
            // dataModifiedTime here is the value just parsed from the JSON.
            setDownloaded(
                downloaded,
                dataModifiedTime
            )
        }
    }
}
