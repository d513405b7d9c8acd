/*
 * Holds the catalogue item kinds the API sends; each constant's serial name is the lowercase
 * string the JSON carries for it.
 */
package cz.o2.active.clean.data.source.remote.items.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Catalogue item as the API names it.
 */
object ItemDto {

    @Serializable
    enum class Type {
        @SerialName("rbt")
        RBT,
        @SerialName("book")
        BOOK,
        @SerialName("magazine")
        MAGAZINE,
        @SerialName("audiobook")
        AUDIOBOOK
    }
}
