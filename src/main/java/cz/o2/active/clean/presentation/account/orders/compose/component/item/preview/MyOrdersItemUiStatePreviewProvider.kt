/*
 * Supplies three complete order-item states for Compose previews. The first and third items are
 * built from the first and last entries of the header, footer and product providers. With the
 * current orders, they pair ticketHeader, plainFooter and book, then mixedPriceHeader,
 * giftFooterForSenderWithRefund and audiobook. The second item is written out in full to show an
 * item with two products. Each read of first or third constructs three new sub-providers, but
 * uiStatePreviews reads each getter only once per instance.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.R

internal class MyOrdersItemUiStatePreviewProvider : PreviewParameterProvider<MyOrdersItemUiState> {

    /**
     * A single-entry product list, so this item shows one product.
     */
    private val first: MyOrdersItemUiState
        get() = MyOrdersItemUiState(
            id = "first",
            header = MyOrdersItemHeaderUiStatePreviewProvider().headerPreviews.first(),
            footer = MyOrdersItemFooterUiStatePreviewProvider().footerPreviews.first(),
            products = listOf(MyOrdersItemProductUiStatePreviewProvider().productPreviews.first()),
        )

    /**
     * Its inline footer matches giftFooter from the footer provider: a gift with no errorMessage,
     * refund or remindVisible passed.
     */
    private val second: MyOrdersItemUiState
        get() = MyOrdersItemUiState(
            id = "1",
            header = MyOrdersItemUiState.Header(
                priceFormatted = StringDesc.ofText("39 bodů"),
                dateTimeFormatted = StringDesc.ofText("11. 7. 2024 13:32"),
                cardButtonVisible = true
            ),
            footer = MyOrdersItemUiState.Footer(
                gift = MyOrdersItemUiState.Footer.Gift(
                    recipient = MyOrdersItemUiState.Footer.Gift.Recipient(
                        msisdn = StringDesc.ofText("725 123 456")
                    ),
                    deliveryDateTimeFormatted = StringDesc.ofText("24. 12. 2023 10:00")
                )
            ),
            products = listOf(
                MyOrdersItemUiState.Product(
                    type = MyOrdersItemUiState.Product.Type.Magazine,
                    image = ImageDesc.fromResource(R.drawable.img_magazine_placeholder),
                    title = StringDesc.ofText("MF Dnes 8.7.2024"),
                    typeLabel = StringDesc.ofResource(R.string.common_magazine_title),
                ),
                MyOrdersItemUiState.Product(
                    type = MyOrdersItemUiState.Product.Type.Book,
                    image = ImageDesc.fromResource(R.drawable.img_image_placeholder),
                    title = StringDesc.ofText("Robin Hood"),
                    subtitle = StringDesc.ofText("Alexandre Dumas"),
                    typeLabel = StringDesc.ofResource(R.string.common_book_title),
                ),
            )
        )

    /**
     * last() walks each sequence to its end, so adding entries to those providers changes what
     * this item shows.
     */
    private val third: MyOrdersItemUiState
        get() = MyOrdersItemUiState(
            id = "last",
            header = MyOrdersItemHeaderUiStatePreviewProvider().headerPreviews.last(),
            footer = MyOrdersItemFooterUiStatePreviewProvider().footerPreviews.last(),
            products = listOf(MyOrdersItemProductUiStatePreviewProvider().productPreviews.last()),
        )


    val uiStatePreviews: Sequence<MyOrdersItemUiState> = sequenceOf<MyOrdersItemUiState>(
            first,
            second,
            third
        )

    /**
     * Returns the same sequence instance on every read.
     */
    override val values: Sequence<MyOrdersItemUiState>
        get() = uiStatePreviews
}
