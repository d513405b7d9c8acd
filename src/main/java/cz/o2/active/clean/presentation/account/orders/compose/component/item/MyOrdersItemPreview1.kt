/*
 * Design-time preview of a whole order item: header, product rows and footer stacked on the theme
 * background, with every click callback left empty.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState

/**
 * Preview for [MyOrdersItemUiState].
 */
@Composable
private fun MyOrdersItemPreview() {
    PreviewWrapper {
        val state: MyOrdersItemUiState = null!!

        // renderItem emits its header, products and footer as separate siblings with no layout of
        // its own, so this Column is what stacks them vertically.
        Column {
            // The background modifier is given to each child that renderItem emits, not to the
            // Column, so each child paints its own background.
            renderItem(
                state = state,
                onCardButtonClick = {},
                onProductItemClick = {},
                onGiftReminderButtonClick = {},
                modifier = Modifier.background(ExtendedMaterialTheme.colors.background),
            )
        }
    }
}
