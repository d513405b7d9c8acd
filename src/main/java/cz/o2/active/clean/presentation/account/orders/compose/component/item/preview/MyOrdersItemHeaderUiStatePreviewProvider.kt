/*
 * Supplies three sample header states for Compose previews of an order item's header. Each getter
 * builds a fresh Header, and headerPreviews captures them once per provider instance. The combined
 * item provider relies on this order when it calls first() and last().
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState

internal class MyOrdersItemHeaderUiStatePreviewProvider : PreviewParameterProvider<MyOrdersItemUiState.Header> {

    private val ticketHeader: MyOrdersItemUiState.Header
        get() = MyOrdersItemUiState.Header(
            priceFormatted = StringDesc.ofText("39 bodů"),
            dateTimeFormatted = StringDesc.ofText("11. 7. 2024 13:32"),
            cardButtonVisible = false
        )

    /**
     * Same price and time as ticketHeader, differing only in cardButtonVisible.
     */
    private val ticketsHeader: MyOrdersItemUiState.Header
        get() = MyOrdersItemUiState.Header(
            priceFormatted = StringDesc.ofText("39 bodů"),
            dateTimeFormatted = StringDesc.ofText("11. 7. 2024 13:32"),
            cardButtonVisible = true
        )

    /**
     * Price text that combines two currencies. As the last entry, it becomes the header of the
     * third combined item preview.
     */
    private val mixedPriceHeader: MyOrdersItemUiState.Header
        get() = MyOrdersItemUiState.Header(
            priceFormatted = StringDesc.ofText("8 Kč, 10 bodů"),
            dateTimeFormatted = StringDesc.ofText("8. 7. 2024 21:49"),
            cardButtonVisible = true
        )

    val headerPreviews: Sequence<MyOrdersItemUiState.Header> = sequenceOf<MyOrdersItemUiState.Header>(
            ticketHeader,
            ticketsHeader,
            mixedPriceHeader,
        )

    override val values: Sequence<MyOrdersItemUiState.Header>
        get() = headerPreviews
}
