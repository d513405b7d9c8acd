/*
 * Lays out an order header as one bottom-aligned row: the formatted date at the start, a flexible
 * gap, an optional card icon button and then the price text. The date is limited to one line and
 * ends with an ellipsis when too long, so a long date cannot push the price onto a second line.
 * The card click is not handled here; it is passed straight to renderPriceIcon.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.gardenex.kit.common.presentation.component.RowSpacer
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState

/**
 * Renders [MyOrdersItemUiState.Header].
 */
@Composable
fun renderHeader(
    header: MyOrdersItemUiState.Header,
    onCardButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme spacing sets the row padding: medium on both sides, small above and large below.
    val spacing = ExtendedMaterialTheme.spacing

    Row(
        modifier = modifier.padding(
            start = spacing.medium,
            top = spacing.small,
            end = spacing.medium,
            bottom = spacing.large,
        ),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Date
        Text(
            text = header.dateTimeFormatted.resolveComposable(),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ExtendedMaterialTheme.typography.h6,
        )

        // The spacer takes all leftover width with weight 1f, which keeps the date at the start
        // and pushes the icon and price to the end edge. Without it, they would sit right after
        // the date.
        RowSpacer(weight = 1f)

        // When the flag is false, no icon is composed and the price sits alone at the end. When it
        // is shown, the icon comes before the price, in the order stated on the shared price
        // composables.
        if (header.cardButtonVisible) {
            // Card button
            renderPriceIcon(
                onClick = onCardButtonClick,
            )
        }

        // Price
        renderPriceText(
            desc = header.priceFormatted,
        )
    }
}
