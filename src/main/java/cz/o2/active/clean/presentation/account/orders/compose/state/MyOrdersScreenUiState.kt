/*
 * Screen-wide state; the reminder sending state defaults to null.
 */
package cz.o2.active.clean.presentation.account.orders.compose.state

data class MyOrdersScreenUiState(
    val reminderSendingUiState: MyOrdersReminderSendingUiState? = null,
)
