/*
 * Holds the display state of one order in the orders list: a header with the formatted price and
 * date, the ordered products, and a footer with optional gift, refund, error and reminder details.
 * Every value arrives already formatted as StringDesc or ImageDesc, so the UI only renders them.
 * The payment status Uri defaults to Uri.EMPTY.
 */
package cz.o2.active.clean.presentation.account.orders.compose.state

import android.net.Uri
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

data class MyOrdersItemUiState(
    val id: String,
    val header: Header,
    val footer: Footer,
    val products: List<Product>,
    val paymentStatusUri: Uri = Uri.EMPTY,
) {
    data class Header(
        val priceFormatted: StringDesc,
        val dateTimeFormatted: StringDesc,
        val cardButtonVisible: Boolean,
    )

    data class Product(
        val id : String? = null,
        val type: Type,
        val image: ImageDesc,
        val title: StringDesc,
        val subtitle: StringDesc? = null,
        val typeLabel: StringDesc? = null,
        val isClickable: Boolean = false,
    ) {
        /**
         * A sealed interface of data objects, so a when over Type must cover all five kinds, and
         * each kind has a single instance that compares equal to itself.
         */
        sealed interface Type {
            data object Rbt : Type
            data object Book : Type
            data object Magazine : Type
            data object Audiobook : Type
            data object Other : Type
        }
    }

    /**
     * Every field has a default, so Footer() gives a footer with no gift, no refund, no error and
     * the reminder hidden.
     */
    data class Footer(
        val gift: Gift? = null,
        val refund: Refund? = null,
        val errorMessage: StringDesc? = null,
        val remindVisible: Boolean = false,
    ) {
        data class Gift(
            val recipient : Recipient? = null,
            val deliveryDateTimeFormatted: StringDesc? = null
        ) {
            data class Recipient(
                val id: String = "",
                val msisdn: StringDesc,
                val signature: String? = null,
                val dedication: String? = null,
            )
        }

        /**
         * Carries its own card button flag, separate from the one in Header, so the two can be
         * shown independently.
         */
        data class Refund(
            val priceFormatted: StringDesc,
            val cardButtonVisible: Boolean
        )
    }
}
