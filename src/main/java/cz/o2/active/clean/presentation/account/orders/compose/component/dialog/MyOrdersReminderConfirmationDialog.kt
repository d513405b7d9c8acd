/*
 * Shows the confirmation dialog for sending an orders reminder, built from a `Confirmation` state,
 * with a title, a styled message and cancel/confirm buttons. The message always opens with the
 * intro text and the number in bold. It then adds a dedication paragraph and a signature
 * paragraph, each only when its value is non-null. The dismiss request goes to the cancel handler
 * unless the caller supplies another one. The preview renders the dialog once for each sample
 * state from the provider.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.gardenex.kit.common.presentation.component.dialog.AlertDialogButtons
import com.gardenex.kit.common.presentation.component.dialog.AlertDialogContent
import com.gardenex.kit.common.presentation.component.dialog.AlertDialogMessage
import com.gardenex.kit.common.presentation.component.dialog.AlertDialogText
import com.gardenex.kit.common.presentation.component.resource.string.AnnotatedStringDesc
import cz.o2.active.clean.presentation.account.orders.compose.component.dialog.preview.MyOrdersReminderSendingConfirmationUiStateProvider
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersReminderSendingUiState
import cz.o2.active.R
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

/**
 * Because `onDismiss` defaults to `onCancelClick`, dismissing the dialog without a button behaves
 * like cancel unless a separate handler is passed.
 */
@Composable
fun MyOrdersReminderConfirmationDialog(
	state: MyOrdersReminderSendingUiState.Confirmation,
	onCancelClick: () -> Unit,
	onConfirmClick: () -> Unit,
	modifier: Modifier = Modifier,
	onDismiss: () -> Unit = onCancelClick,
) {
	AlertDialogContent(
		modifier = modifier,
		title = {
			AlertDialogText(text = StringDesc.ofResource(R.string.detailOfMyOrders_sendOrdersReminder_confirmPopup_title))
		},
		text = {
			// Message: bold recipient, then the optional dedication and signature paragraphs.
			AlertDialogMessage(
				AnnotatedStringDesc(
					buildAnnotatedString {
						append(stringResource(R.string.detailOfMyOrders_sendOrdersReminder_confirmPopup_message1))
						// The bold span also covers the leading space, which keeps the number
						// apart from the intro text.
						withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
							append(" ${state.msisdn.resolveComposable()}")
						}
						// A null dedication skips the paragraph and both line breaks, so no stray
						// blank lines are left. An empty string still adds the blank line and the
						// resource text.
						state.dedication?.also {
							append('\n')
							append('\n')
							append(StringDesc.ofResourceWithText(R.string.detailOfMyOrders_sendOrdersReminder_confirmPopup_message2, it).resolveComposable())
						}
						// The signature does not depend on the dedication. With only a signature,
						// its paragraph follows the bold number after one blank line.
						state.signature?.also {
							append('\n')
							append('\n')
							append(StringDesc.ofResourceWithText(R.string.detailOfMyOrders_sendOrdersReminder_confirmPopup_message3, it).resolveComposable())
						}
					}
				)
			)
		},
		buttons = {
			AlertDialogButtons(
				onNegativeClick = onCancelClick,
				onPositiveClick = onConfirmClick,
				negativeText = StringDesc.ofResource(R.string.detailOfMyOrders_sendOrdersReminder_confirmPopup_cancelButton),
				positiveText = StringDesc.ofResource(R.string.detailOfMyOrders_sendOrdersReminder_confirmPopup_confirmButton)
			)
		},
		onDismissRequest = onDismiss
	)
}

/**
 * Preview of the dialog for each sample confirmation state.
 */
@Preview(
	name = "default",
	showBackground = true
)
@Composable
fun MyOrdersReminderConfirmationDialogPreview(
	@PreviewParameter(MyOrdersReminderSendingConfirmationUiStateProvider::class)
	confirmation: MyOrdersReminderSendingUiState.Confirmation
) {
	// `remember` keeps these no-op lambdas as the same instances across recompositions of the
	// preview.
	val onCancelClick: () -> Unit = remember { {} }
	val onConfirmClick: () -> Unit = remember { {} }

	MyOrdersReminderConfirmationDialog(
		state = confirmation,
		onCancelClick = onCancelClick,
		onConfirmClick = onConfirmClick
	)
}
