/*
 * Renders a paged list of order item states in a horizontally centered column. Each item's card,
 * product and gift-reminder clicks are turned into MyOrdersScreenAction values and passed to
 * onAction. Item width depends on the window size class, and a divider is drawn between
 * consecutive items.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.column

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.gardenex.kit.common.presentation.configuration.rememberWindowSizeClass

import cz.o2.active.clean.presentation.account.orders.compose.action.MyOrdersScreenAction
import cz.o2.active.clean.presentation.account.orders.compose.component.item.MyOrdersItemDivider
import cz.o2.active.clean.presentation.account.orders.compose.component.item.renderItem
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.clean.presentation.common.compose.component.paging.LazyPagingColumn

@Composable
internal fun MyOrdersLazyPagingColumn(
    onAction: (MyOrdersScreenAction) -> Unit,
    items: LazyPagingItems<MyOrdersItemUiState>,
    modifier: Modifier = Modifier
) {
    // The window size class is read once here and shared by every item, both for the width choice
    // below and as the wsc argument to renderItem.
    val wsc = rememberWindowSizeClass()

    LazyPagingColumn(
        items = items,
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        keyFunction = { state -> state.id }
    ) { index, state ->
        renderItem(
            state = state,
            onCardButtonClick = { onAction(MyOrdersScreenAction.CardButtonClick(state)) },
            onProductItemClick = { onAction(MyOrdersScreenAction.ItemProductClick(it)) },
            onGiftReminderButtonClick = { onAction(MyOrdersScreenAction.GiftReminderButtonClick(it)) },
            modifier = when {
                // On large windows each item gets a fixed 600 dp width and is centered by the
                // column's horizontal alignment; on other windows it spans the full width.
                wsc.isLarge -> Modifier.width(600.dp)
                else -> Modifier.fillMaxWidth()
            },
            wsc = wsc
        )

        // Divider between items, none after the last one
        if (index < items.itemCount - 1)
            // For example, with itemCount 3, indices 0 and 1 get a divider and index 2 does not.
            MyOrdersItemDivider()
    }
}
