/*
 * Builds a notification that can carry one image, a clip and an audio URL, parsed from JSON by
 * createFrom. It reads the shared fields the same way as the carousel variant, but reads an
 * "audio" key instead of an images array.
 */
package cz.o2.active.clean.notification.model

import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import cz.o2.active.clean.notification.getStringOrNull
import cz.o2.active.clean.notification.parseImageClip
import org.json.JSONObject

class ComplexNotification(
    id: Int,
    title: String,
    body: String,
    link: String? = null,
    actions: List<ActionInfo>? = null,
    channelId: String,
    val imageUrl: String? = null,
    val imageClip: ImageClipInfo? = null,
    val audioUrl: String? = null
) : NotificationBase(id, title, body, link, actions, channelId) {

    companion object {

        @JvmStatic
        fun createFrom(
            jsonObject: JSONObject,
            link: String?,
            analyticsProvider: AnalyticsProvider
        ): ComplexNotification {
            // The link argument comes from the caller, not from the JSON. A missing id, title or
            // body throws JSONException, while channel_id defaults to "o2_notifications".
            return ComplexNotification(
                jsonObject.getInt("id"),
                jsonObject.getString("title"),
                jsonObject.getString("body"),
                link,
                parseActions(jsonObject),
                jsonObject.optString("channel_id", "o2_notifications"),
                jsonObject.getStringOrNull("image"),
                jsonObject.parseImageClip(analyticsProvider),
                jsonObject.getStringOrNull("audio")
            )
        }
    }
}
