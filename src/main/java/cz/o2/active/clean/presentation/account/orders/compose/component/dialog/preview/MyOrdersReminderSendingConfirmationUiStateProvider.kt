/*
 * Supplies three preview states for the confirmation dialog, all with the same sample number and
 * an empty first argument. The second adds a dedication and the third adds a signature too.
 * Together they show the message with zero, one and both optional paragraphs.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.dialog.preview

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersReminderSendingUiState

class MyOrdersReminderSendingConfirmationUiStateProvider : PreviewParameterProvider<MyOrdersReminderSendingUiState.Confirmation> {

	/**
	 * Example mocks.
	 */
	override val values: Sequence<MyOrdersReminderSendingUiState.Confirmation> = sequenceOf(
		MyOrdersReminderSendingUiState.Confirmation("", msisdn = StringDesc.ofText("700 000 000")),
		MyOrdersReminderSendingUiState.Confirmation("", msisdn = StringDesc.ofText("700 000 000"), dedication = "Text věnování"),
		MyOrdersReminderSendingUiState.Confirmation("", msisdn = StringDesc.ofText("700 000 000"), dedication = "Text věnování", signature = "Novák")
	)
}
