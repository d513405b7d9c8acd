/*
 * Reader device kinds, each mapped to the same lowercase wire string ("kindle" or "pocketbook")
 * under both Gson and kotlinx.serialization.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.reader

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserBookReaderTypeDto {
    @SerialName("kindle")
    @SerializedName("kindle")
    KINDLE,

    @SerialName("pocketbook")
    @SerializedName("pocketbook")
    POCKET_BOOK
}
