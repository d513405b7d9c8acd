/*
 * Lists the library tabs in page order, so a page position equals an ordinal.
 */
package cz.o2.active.clean.presentation.library.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The tabs of the library screen, in page order.
 */
@Serializable
enum class MyLibraryTab {
    @SerialName("books")
    BOOKS,

    @SerialName("audiobooks")
    AUDIOBOOKS,

    @SerialName("magazines")
    MAGAZINES;

    companion object {
        val tabs: List<MyLibraryTab> = entries

        /**
         * Returns null when the position is negative or 3 or more.
         */
        fun fromPosition(position: Int): MyLibraryTab? = tabs.getOrNull(position)
    }
}
