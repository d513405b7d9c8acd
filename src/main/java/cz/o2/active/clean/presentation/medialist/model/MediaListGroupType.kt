package cz.o2.active.clean.presentation.medialist.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How library items are grouped. [value] is the number older preference files stored.
 */
@Serializable
enum class MediaListGroupType(val value: Int) {
    @SerialName("none")
    NONE(0),

    @SerialName("bySeries")
    BY_SERIES(1),

    @SerialName("byAuthor")
    BY_AUTHOR(2);

    companion object {
        fun fromValue(value: Int): MediaListGroupType? = entries.firstOrNull { it.value == value }
    }
}
