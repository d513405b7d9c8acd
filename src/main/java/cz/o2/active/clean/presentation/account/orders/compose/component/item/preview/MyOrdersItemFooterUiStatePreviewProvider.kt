/*
 * Supplies six sample footer states for Compose previews of an order item's footer, and the
 * preview tool draws one preview per value. Each sample is a getter-only property that builds a
 * new Footer on every read. footerPreviews reads these getters once, when the provider is
 * constructed, so each provider instance keeps one fixed set in a fixed order.
 * MyOrdersItemUiStatePreviewProvider uses the first and last entries of footerPreviews, so
 * reordering this sequence also changes those combined previews.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.R

internal class MyOrdersItemFooterUiStatePreviewProvider : PreviewParameterProvider<MyOrdersItemUiState.Footer> {

    /**
     * Resource-backed message shared by the samples that pass errorMessage. The two gift-only
     * samples leave it out and take whatever default the Footer constructor gives.
     */
    private val errorMessage
        get() = StringDesc.ofResource(R.string.error_general_unexpected)

    private val plainFooter: MyOrdersItemUiState.Footer
        get() = MyOrdersItemUiState.Footer(
            errorMessage = errorMessage
        )

    /**
     * refundFooter and refundFooterInProgress differ only in the price text and in
     * cardButtonVisible, so together they show the footer with the card button hidden and shown.
     */
    private val refundFooter: MyOrdersItemUiState.Footer
        get() = MyOrdersItemUiState.Footer(
            refund = MyOrdersItemUiState.Footer.Refund(
                priceFormatted = StringDesc.ofText("10 bodů"),
                cardButtonVisible = false
            ),
            errorMessage = errorMessage
        )

    private val refundFooterInProgress: MyOrdersItemUiState.Footer
        get() = MyOrdersItemUiState.Footer(
            refund = MyOrdersItemUiState.Footer.Refund(
                priceFormatted = StringDesc.ofText("18 Kč"),
                cardButtonVisible = true
            ),
            errorMessage = errorMessage
        )

    private val giftFooter: MyOrdersItemUiState.Footer
        get() = MyOrdersItemUiState.Footer(
            gift = MyOrdersItemUiState.Footer.Gift(
                recipient = MyOrdersItemUiState.Footer.Gift.Recipient(
                    msisdn = StringDesc.ofText("725 123 456")
                ),
                deliveryDateTimeFormatted = StringDesc.ofText("24. 12. 2023 10:00")
            )
        )

    /**
     * Same gift as giftFooter, with remindVisible set to true; no other sample sets it.
     */
    private val giftFooterForSender: MyOrdersItemUiState.Footer
        get() = MyOrdersItemUiState.Footer(
            gift = MyOrdersItemUiState.Footer.Gift(
                recipient = MyOrdersItemUiState.Footer.Gift.Recipient(
                    msisdn = StringDesc.ofText("725 123 456")
                ),
                deliveryDateTimeFormatted = StringDesc.ofText("24. 12. 2023 10:00")
            ),
            remindVisible = true
        )

    /**
     * Puts the gift and refund parts in one footer. As the last entry of footerPreviews, it
     * becomes the footer of the third combined item preview.
     */
    private val giftFooterForSenderWithRefund: MyOrdersItemUiState.Footer
        get() = MyOrdersItemUiState.Footer(
            gift = MyOrdersItemUiState.Footer.Gift(
                recipient = MyOrdersItemUiState.Footer.Gift.Recipient(
                    msisdn = StringDesc.ofText("725 123 456")
                ),
                deliveryDateTimeFormatted = StringDesc.ofText("24. 12. 2023 10:00")
            ),
            refund = MyOrdersItemUiState.Footer.Refund(
                priceFormatted = StringDesc.ofText("18 Kč"),
                cardButtonVisible = true
            ),
            errorMessage = errorMessage
        )

    /**
     * Public so the combined item provider can reuse entries. It must stay non-empty, because
     * first() and last() are called on it there and both throw NoSuchElementException on an empty
     * sequence.
     */
    val footerPreviews: Sequence<MyOrdersItemUiState.Footer> = sequenceOf<MyOrdersItemUiState.Footer>(
            plainFooter,
            refundFooter,
            refundFooterInProgress,
            giftFooter,
            giftFooterForSender,
            giftFooterForSenderWithRefund
        )

    /**
     * Returns the same sequence the combined provider reads, so the standalone footer previews and
     * the item previews draw from one list.
     */
    override val values: Sequence<MyOrdersItemUiState.Footer>
        get() = footerPreviews
}
