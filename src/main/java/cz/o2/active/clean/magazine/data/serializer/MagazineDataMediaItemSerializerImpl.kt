/*
 * Converts magazine media items to and from JSON with the injected Gson. Reading restores the
 * usage date and downloaded flag from the caller's arguments rather than from the JSON.
 */
package cz.o2.active.clean.magazine.data.serializer

import com.google.gson.Gson
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import cz.o2.active.clean.magazine.domain.model.MagazineData
import java.util.Date
import javax.inject.Inject

class MagazineDataMediaItemSerializerImpl @Inject constructor(
    private val gson: Gson
) : MediaItemSerializer<MagazineDataMediaItem> {

    override fun serialize(item: MagazineDataMediaItem): String {
        // The cast means any MagazineDataMediaItem that is not a MagazineData fails with a
        // ClassCastException.
        return gson.toJson(item as MagazineData)
    }

    override fun deserialize(data: String, lastUsage: Date, downloaded: Boolean): MagazineDataMediaItem {
        return gson.fromJson(data, MagazineData::class.java)
            .also {
                it.magazine.lastUsage = lastUsage.time
                // The magazine's own dataModifiedTime is passed back unchanged, so only the
                // downloaded flag changes.
                it.magazine.setDownloaded(downloaded, it.magazine.dataModifiedTime)
            }
    }

}
