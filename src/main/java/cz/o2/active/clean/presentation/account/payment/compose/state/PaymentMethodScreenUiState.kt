/*
 * Screen state holding the method rows and an optional warning; the defaults give an empty list
 * without warning.
 */
package cz.o2.active.clean.presentation.account.payment.compose.state

data class PaymentMethodScreenUiState(
    val items: List<PaymentMethodItemUiState> = emptyList(),
    val warningMessageUiState: PaymentMethodWarningMessageUiState? = null
)
