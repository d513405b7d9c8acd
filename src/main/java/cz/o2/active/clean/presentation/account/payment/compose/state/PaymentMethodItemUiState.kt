/*
 * One row of the payment method list: a method plus its selection state, which a click action
 * carries back whole.
 */
package cz.o2.active.clean.presentation.account.payment.compose.state

import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItemUiState

data class PaymentMethodItemUiState(
    val method: UserPaymentMethod,
    val selectableState: SelectableWideMenuItemUiState
)
