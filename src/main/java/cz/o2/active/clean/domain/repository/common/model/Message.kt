/*
 * Holds one message's content and metadata as a Parcelable data class whose fields all have
 * defaults, so callers can set any subset. Its toString reads only author and text and ignores
 * every other field.
 */
package cz.o2.active.clean.domain.repository.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Message(
    val messageId: Int = 0,
    val label: String? = null,
    val text: String? = null,
    val author: String? = null,
    val kind: Int = 0,
    val sender: String? = null,
    val recipient: String? = null,
    val subject: String? = null,
    val iconUrl: String? = null,
    val actionUrl: String? = null,
    val footer: String? = null,
    val timestamp: String? = null,
    val priority: Int = 0,
    val category: String? = null,
    val read: Boolean = false,
    val link: String? = null,
    val extra: String? = null,
    val dismissible: Boolean = false,
    val height: Int = 0,
) : Parcelable {
    /**
     * Gives "author: text" when both are set, otherwise whichever one is non-null, otherwise an
     * empty string; for example, author "A" with null text gives "A".
     */
    override fun toString(): String {
        return StringBuilder().apply {
            val text = text
            val author = author
            when {
                (author != null && text != null) -> append("$author: $text")
                (author != null) -> append(author)
                (text != null) -> append(text)
            }
        }.toString()
    }

    companion object
}
