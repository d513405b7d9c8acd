package cz.o2.active.clean.domain.repository.medialist.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sort orders of media lists. Each position (last use, title, publishing date) has an ascending
 * and a descending order.
 */
@Serializable
enum class MediaListSortOrder(val direction: Direction) {
    @SerialName("lastAsc")
    LAST_ASC(Direction.ASC),
    @SerialName("lastDesc")
    LAST_DESC(Direction.DESC),
    @SerialName("alphabeticalAsc")
    ALPHABETICAL_ASC(Direction.ASC),
    @SerialName("alphabeticalDesc")
    ALPHABETICAL_DESC(Direction.DESC),
    @SerialName("datePublishedAsc")
    DATE_PUBLISHED_ASC(Direction.ASC),
    @SerialName("datePublishedDesc")
    DATE_PUBLISHED_DESC(Direction.DESC);

    /**
     * 0 for last use, 1 for title, 2 for publishing date.
     */
    fun toPosition(): Int = ordinal / 2

    enum class Direction {
        ASC,
        DESC;

        fun toValue(): Int = ordinal

        companion object {
            /**
             * An unknown value gives DESC.
             */
            fun ofValue(value: Int): Direction = entries.getOrElse(value) { DESC }
        }
    }

    companion object {
        /**
         * An unknown position gives the last-use order.
         */
        fun ofPositionAndDirection(position: Int, direction: Direction): MediaListSortOrder =
            entries.firstOrNull { it.toPosition() == position && it.direction == direction }
                ?: entries.first { it.toPosition() == 0 && it.direction == direction }
    }
}
