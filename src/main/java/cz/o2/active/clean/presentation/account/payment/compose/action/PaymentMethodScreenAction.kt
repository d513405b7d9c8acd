/*
 * Actions the payment method screen can emit; so far only a click on one method row.
 */
package cz.o2.active.clean.presentation.account.payment.compose.action

import cz.o2.active.clean.presentation.account.payment.compose.state.PaymentMethodItemUiState

sealed interface PaymentMethodScreenAction {

    data class PaymentMethodItemClick(val item: PaymentMethodItemUiState) : PaymentMethodScreenAction
}
