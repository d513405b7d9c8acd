package cz.o2.active.clean.presentation.account.orders.compose.component.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.configuration.model.WindowSizeClass
import com.gardenex.kit.common.presentation.configuration.model.WindowType
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState

/**
 * Renders [MyOrdersItemUiState].
 */
@Composable
fun renderItem(
    state: MyOrdersItemUiState,
    onCardButtonClick: () -> Unit,
    onProductItemClick: (MyOrdersItemUiState.Product) -> Unit,
    onGiftReminderButtonClick: (MyOrdersItemUiState.Footer.Gift.Recipient) -> Unit,
    modifier: Modifier = Modifier,
    wsc: WindowSizeClass = WindowSizeClass(WindowType.Portrait.Small),
) {
    // Header
    renderHeader(
        header = state.header,
        onCardButtonClick = onCardButtonClick,
        modifier = modifier,
    )

    // Products
    state.products.forEach { product ->
        MyOrdersItemProduct(
            state = product,
            onClick = { onProductItemClick(product) },
            modifier = modifier,
            wsc = wsc,
        )
    }

    // Footer
    FooterContent(
        state = state.footer,
        onCardButtonClick = onCardButtonClick,
        onGiftReminderButtonClick = onGiftReminderButtonClick,
        modifier = modifier,
    )
}
