/*
 * Closed set of warnings for the payment method screen, each variant fixing its message to one
 * string resource; the screen state holds null when there is no warning.
 */
package cz.o2.active.clean.presentation.account.payment.compose.state

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.R

sealed class PaymentMethodWarningMessageUiState(val message: StringDesc) {

    data object O2PaymentBlocked : PaymentMethodWarningMessageUiState(
        message = StringDesc.ofResource(resId = R.string.pay_showDevicePaymentNotActive)
    )

    data object AllPaymentsBlocked : PaymentMethodWarningMessageUiState(
        message = StringDesc.ofResource(resId = R.string.pay_showDeviceNotActive)
    )
}
