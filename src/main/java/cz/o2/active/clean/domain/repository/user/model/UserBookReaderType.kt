package cz.o2.active.clean.domain.repository.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The e-book reader that purchased books are sent to.
 */
@Serializable
enum class UserBookReaderType {
    @SerialName("kindle")
    KINDLE,
    @SerialName("pocketbook")
    POCKET_BOOK
}
