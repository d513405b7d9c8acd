/*
 * Renders the payment method selection screen as one scrolling lazy list built only from a
 * PaymentMethodScreenUiState: an optional warning message, a fixed header, one selectable row per
 * payment method, and a trailing spacer. The screen keeps no state of its own. Each row click is
 * sent upward as a PaymentMethodItemClick action carrying that row's ui state, so the caller
 * decides the selection and recomposes the screen with new state. A preview shows the case with no
 * methods and no warning.
 */
package cz.o2.active.clean.presentation.account.payment.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

import cz.o2.active.clean.presentation.account.payment.compose.action.PaymentMethodScreenAction
import cz.o2.active.clean.presentation.account.payment.compose.state.PaymentMethodScreenUiState
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItem
import cz.o2.active.clean.presentation.common.compose.component.message.MessageColumn
import cz.o2.active.R
import cz.o2.active.clean.presentation.account.payment.mapper.title

/**
 * Stateless list screen. The items run in this order: warning, header, one row per element of
 * state.items in list order, then spacer. Row titles come from the title resource of each method,
 * and the row's selected look comes from its selectableState.
 */
@Composable
fun PaymentMethodScreen(
    state: PaymentMethodScreenUiState,
    onAction: (PaymentMethodScreenAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once here for the list's vertical content padding. The items below read
    // ExtendedMaterialTheme.spacing directly, which gives the same values.
    val spacing = ExtendedMaterialTheme.spacing

    // spacedBy(2.dp) puts 2dp between every pair of adjacent items, the header and spacer
    // included. With an empty item list the header and spacer are still drawn, 2dp apart.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = spacing.medium),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Warning
        if (state.warningMessageUiState != null) {
            // The warning is emitted only when the state carries one, so a null warning removes
            // the item and its gap entirely.
            item {
                // The title is always the fixed warning string resource, and only the body text
                // comes from the state.
                MessageColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ExtendedMaterialTheme.spacing.medium,
                            end = ExtendedMaterialTheme.spacing.medium,
                            top = ExtendedMaterialTheme.spacing.small
                        ),
                    text = state.warningMessageUiState.message,
                    title = StringDesc.ofResource(R.string.text_warning)
                )
            }
        }

        // Header
        item {
            // The header is shown even when there are no payment methods to pick from.
            Text(
                text = stringResource(R.string.account_payment_method_select),
                style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colors.onBackground,
                modifier = Modifier.padding(
                    start = ExtendedMaterialTheme.spacing.medium,
                    end = ExtendedMaterialTheme.spacing.medium,
                    top = ExtendedMaterialTheme.spacing.large,
                    bottom = ExtendedMaterialTheme.spacing.small
                )
            )
        }

        // Payment methods
        items(
            items = state.items,
            itemContent = { paymentMethodUiState ->
                SelectableWideMenuItem(
                    title = StringDesc.ofResource(paymentMethodUiState.method.title),
                    onClick = {
                        onAction(
                            PaymentMethodScreenAction.PaymentMethodItemClick(
                                paymentMethodUiState
                            )
                        )
                    },
                    uiState = paymentMethodUiState.selectableState
                )
            }
        )

        // Footer (space)
        item {
            // Adds medium-height space after the last row, on top of the medium bottom content
            // padding of the list.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(ExtendedMaterialTheme.spacing.medium)
            )
        }
    }
}

/**
 * Renders only the header and spacer, because the list is empty and the warning is null.
 */
@Preview
@Composable
private fun PaymentMethodScreenPreview() {
    // Wraps the screen so that the theme spacing and colors it reads are provided.
    ExtendedTheme {
        // The background is passed in through the modifier, because the screen paints none itself.
        PaymentMethodScreen(
            state = PaymentMethodScreenUiState(
                items = emptyList(),
                warningMessageUiState = null
            ),
            onAction = { },
            modifier = Modifier.background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape
            )
        )
    }
}
