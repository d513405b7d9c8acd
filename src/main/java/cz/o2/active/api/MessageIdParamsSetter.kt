package cz.o2.active.api

import android.net.Uri

/**
 * Adds the id of an in-app message to an event. The tag picks the variant: 0 view_message,
 * 1 confirm_message.
 */
class MessageIdParamsSetter(
    private val messageId: Int,
    private val adobeApi: AdobeApi,
    private val tag: Int
) : (Uri.Builder) -> Unit {

    override fun invoke(builder: Uri.Builder) {
        when (tag) {
            0, 1 -> builder.appendQueryParameter("c.o2k.d.message.id", messageId.toString())
        }
    }
}
