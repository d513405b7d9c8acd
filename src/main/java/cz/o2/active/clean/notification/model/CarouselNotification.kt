/*
 * Builds a notification that carries a list of image tiles, parsed from a JSON payload. createFrom
 * reads the shared fields, gets the actions through parseActions, and reads the optional image,
 * clip and images array. It passes the caller's link through unchanged instead of reading one from
 * the JSON. The audio and book flags are worked out once, from the image links, when the object is
 * constructed.
 */
package cz.o2.active.clean.notification.model

import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import cz.o2.active.clean.notification.getStringOrNull
import cz.o2.active.clean.notification.parseImageClip
import org.json.JSONObject

class CarouselNotification(
    id: Int,
    title: String,
    body: String,
    link: String? = null,
    actions: List<ActionInfo>? = null,
    channelId: String,
    val imageUrl: String? = null,
    val imageClip: ImageClipInfo? = null,
    val images: List<Image>? = null
) : NotificationBase(id, title, body, link, actions, channelId) {
    /**
     * True when any image link contains "/audioknihy/"; false when images is null or empty.
     */
    val isAudio: Boolean = images != null && images.any { it.link.contains("/audioknihy/") }

    /**
     * The match needs a slash on both sides, so a link like ".../audioknihy/x" sets only isAudio
     * and leaves isBook false.
     */
    val isBook: Boolean = images != null && images.any { it.link.contains("/knihy/") }

    companion object {

        @JvmStatic
        fun createFrom(
            jsonObject: JSONObject,
            link: String?,
            analyticsProvider: AnalyticsProvider
        ): CarouselNotification {
            // A missing id, title or body makes its getter throw JSONException. When channel_id is
            // absent, the fallback "o2_notifications" is used.
            return CarouselNotification(
                jsonObject.getInt("id"),
                jsonObject.getString("title"),
                jsonObject.getString("body"),
                link,
                parseActions(jsonObject),
                jsonObject.optString("channel_id", "o2_notifications"),
                jsonObject.getStringOrNull("image"),
                jsonObject.parseImageClip(analyticsProvider),
                parseImages(jsonObject)
            )
        }

        private fun parseImages(jsonObject: JSONObject): List<Image>? {
            // isNull is true both for an absent key and for an explicit JSON null, and either case
            // gives null rather than an empty list.
            return if (jsonObject.isNull("images")) {
                null
            } else {
                // Each element must be an object with url and link strings; otherwise a
                // JSONException aborts the whole parse.
                val jsonArray = jsonObject.getJSONArray("images")
                val images = mutableListOf<Image>()
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.getJSONObject(i)
                    images.add(
                        Image(
                            item.getString("url"),
                            item.getString("link")
                        )
                    )
                }
                images
            }
        }
    }
}
