package cz.o2.active.clean.domain.repository.user.model

import androidx.annotation.StringRes
import cz.o2.active.R
import cz.o2.active.entities.ItemType
import kotlinx.datetime.LocalDateTime

/**
 * One order from the user's order history.
 */
data class UserOrder(
    val id: String,
    val price: Price,
    val dateTime: LocalDateTime,
    val paymentStatusUri: String?,
    val gift: Gift?,
    val refund: Refund?,
    val errorMessage: String?,
    val products: List<Product>,
) {

    /**
     * [amount] in CZK, [quantity] in credits, [text] names a voucher.
     */
    data class Price(val amount: Int, val quantity: Int, val text: String?)

    /**
     * [amount] in CZK, [quantity] in credits.
     */
    data class Refund(val amount: Int, val quantity: Int)

    /**
     * [canRemind] is true once the gift is delivered, so its SMS may be sent again.
     */
    data class Gift(
        val recipient: Recipient?,
        val deliveryDateTime: LocalDateTime?,
        val canRemind: Boolean,
    ) {
        data class Recipient(
            val id: String,
            val msisdn: String,
            val signature: String?,
            val dedication: String?,
        )
    }

    data class Product(
        val id: String?,
        val type: Type,
        val title: String,
        val subtitle: String?,
        val imageUrl: String?,
    ) {
        /**
         * The first four types are catalogue items; the rest have no detail page.
         */
        enum class Type(val itemType: ItemType, @StringRes val label: Int) {
            BOOK(ItemType.BOOK, R.string.order_product_type_book),
            AUDIOBOOK(ItemType.AUDIOBOOK, R.string.order_product_type_audiobook),
            MAGAZINE(ItemType.MAGAZINE, R.string.order_product_type_magazine),
            RBT(ItemType.RBT, R.string.order_product_type_rbt),
            GAME(ItemType.UNSUPPORTED, R.string.order_product_type_game),
            TEXT_GAME(ItemType.UNSUPPORTED, R.string.order_product_type_text_game),
            RBT_SERVICE(ItemType.UNSUPPORTED, R.string.order_product_type_rbt_service),
            BOOK_CLUB(ItemType.UNSUPPORTED, R.string.order_product_type_book_club),
            VOUCHER(ItemType.UNSUPPORTED, R.string.order_product_type_voucher),
            CARD_PAYMENT(ItemType.UNSUPPORTED, R.string.order_product_type_card_payment),
            OTHER(ItemType.UNSUPPORTED, R.string.order_product_type_other),
        }
    }
}
