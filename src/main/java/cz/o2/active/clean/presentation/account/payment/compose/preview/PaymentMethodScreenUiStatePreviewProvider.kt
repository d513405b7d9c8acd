/*
 * Supplies three sample screen states to Compose previews. Each sample maps every
 * UserPaymentMethod entry to an item, so the previews list as many rows as the enum has entries.
 * The first sample selects the card and leaves the others enabled, with no warning. The second
 * also selects the card but disables carrier, paired with the O2-payment-blocked warning. The
 * third disables both, paired with the all-payments-blocked warning.
 */
package cz.o2.active.clean.presentation.account.payment.compose.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.clean.presentation.account.payment.compose.state.PaymentMethodItemUiState
import cz.o2.active.clean.presentation.account.payment.compose.state.PaymentMethodScreenUiState
import cz.o2.active.clean.presentation.account.payment.compose.state.PaymentMethodWarningMessageUiState
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItemUiState

class PaymentMethodScreenUiStatePreviewProvider : PreviewParameterProvider<PaymentMethodScreenUiState> {

    override val values: Sequence<PaymentMethodScreenUiState> = sequenceOf(
        PaymentMethodScreenUiState(
            items = UserPaymentMethod.entries.map {
                PaymentMethodItemUiState(
                    method = it,
                    selectableState = if (it == UserPaymentMethod.CARD) {
                        SelectableWideMenuItemUiState.Selected
                    } else {
                        SelectableWideMenuItemUiState.Enabled
                    }
                )
            },
            warningMessageUiState = null
        ),
        PaymentMethodScreenUiState(
            items = UserPaymentMethod.entries.map {
                PaymentMethodItemUiState(
                    method = it,
                    selectableState = when (it) {
                        UserPaymentMethod.CARD -> SelectableWideMenuItemUiState.Selected
                        UserPaymentMethod.CARRIER -> SelectableWideMenuItemUiState.Disabled
                    }
                )
            },
            warningMessageUiState = PaymentMethodWarningMessageUiState.O2PaymentBlocked
        ),
        PaymentMethodScreenUiState(
            items = UserPaymentMethod.entries.map {
                PaymentMethodItemUiState(
                    method = it,
                    selectableState = when (it) {
                        // Both methods are disabled here, matching the all-payments-blocked
                        // warning set below.
                        UserPaymentMethod.CARD -> SelectableWideMenuItemUiState.Disabled
                        UserPaymentMethod.CARRIER -> SelectableWideMenuItemUiState.Disabled
                    }
                )
            },
            warningMessageUiState = PaymentMethodWarningMessageUiState.AllPaymentsBlocked
        )
    )
}
