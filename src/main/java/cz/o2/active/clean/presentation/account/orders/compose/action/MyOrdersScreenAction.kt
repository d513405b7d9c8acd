/*
 * Models every user event the my-orders screen can emit as one sealed type, so a handler can match
 * it exhaustively. Click events carry the item, recipient or confirmation state they came from,
 * while the two dialog buttons that need no payload are singletons.
 */
package cz.o2.active.clean.presentation.account.orders.compose.action

import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersReminderSendingUiState

sealed interface MyOrdersScreenAction {
    data class ItemProductClick(val itemProductState: MyOrdersItemUiState.Product) : MyOrdersScreenAction
    data class CardButtonClick(val itemState: MyOrdersItemUiState) : MyOrdersScreenAction
    data class GiftReminderButtonClick(val recipientState: MyOrdersItemUiState.Footer.Gift.Recipient) : MyOrdersScreenAction
    data class ReminderConfirmationDialogConfirmClick(val state: MyOrdersReminderSendingUiState.Confirmation) : MyOrdersScreenAction
    data object ReminderConfirmationDialogCancelClick : MyOrdersScreenAction
    data object ReminderSendingResultDialogConfirmClick : MyOrdersScreenAction
}
