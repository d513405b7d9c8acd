/*
 * Product kinds of an order as the order history response names them, read by
 * kotlinx.serialization through the serial names; the eleven constants match those of
 * UserOrder.Product.Type one for one by name.
 */
package cz.o2.active.clean.data.source.remote.user.model.response.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserOrderProductTypeDto {
    @SerialName("book")
    BOOK,
    @SerialName("audiobook")
    AUDIOBOOK,
    @SerialName("magazine")
    MAGAZINE,
    @SerialName("game")
    GAME,
    @SerialName("text-game")
    TEXT_GAME,
    @SerialName("rbt")
    RBT,
    @SerialName("rbt-service")
    RBT_SERVICE,
    @SerialName("book-club")
    BOOK_CLUB,
    @SerialName("voucher")
    VOUCHER,
    @SerialName("card-payment")
    CARD_PAYMENT,
    @SerialName("other")
    OTHER
}
