/*
 * Design-time preview of the order header, drawn inside PreviewWrapper on the theme background
 * with an empty card callback.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState

/**
 * Preview for [MyOrdersItemUiState.Header].
 */
@Composable
private fun MyOrdersItemHeaderPreview() {
    PreviewWrapper {
        val header: MyOrdersItemUiState.Header = null!!

        // The background modifier goes through renderHeader to the Row and is applied before the
        // padding, so the color also fills the padded area.
        renderHeader(
            header = header,
            onCardButtonClick = {},
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background),
        )
    }
}
