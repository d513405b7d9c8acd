/*
 * Models the steps of sending a reminder: a Confirmation holding the recipient's details, then
 * Sending, then a Result carrying a message.
 */
package cz.o2.active.clean.presentation.account.orders.compose.state

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.R

sealed interface MyOrdersReminderSendingUiState {
    data class Confirmation(
        val id: String = "",
        val msisdn: StringDesc,
        val signature: String? = null,
        val dedication: String? = null,
    ) : MyOrdersReminderSendingUiState

    /**
     * Attempting to send the reminder
     */
    data object Sending : MyOrdersReminderSendingUiState

    /**
     * Reminder sending operation result
     */
    open class Result(val message: StringDesc) : MyOrdersReminderSendingUiState {
        /**
         * Success reuses Result with a fixed message taken from the success string resource.
         */
        data object Success : Result(
            message = StringDesc.ofResource(R.string.my_orders_reminder_send_success)
        )
    }
}
