package cz.o2.active.clean.presentation.account.orders.compose.component.dialog.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersReminderSendingUiState

/**
 * Three samples, one preview each: number only, then with dedication, then with dedication and
 * signature, so each optional paragraph gets rendered.
 */
class MyOrdersReminderSendingConfirmationUiStateProvider : PreviewParameterProvider<MyOrdersReminderSendingUiState.Confirmation> {

	/**
	 * Example mocks.
	 */
	override val values: Sequence<MyOrdersReminderSendingUiState.Confirmation> = sequenceOf(
		MyOrdersReminderSendingUiState.Confirmation("", msisdn = "700 000 000".textDesc()),
		MyOrdersReminderSendingUiState.Confirmation("", msisdn = "700 000 000".textDesc(), dedication = "Text věnování"),
		MyOrdersReminderSendingUiState.Confirmation("", msisdn = "700 000 000".textDesc(), dedication = "Text věnování", signature = "Novák")
	)
}
