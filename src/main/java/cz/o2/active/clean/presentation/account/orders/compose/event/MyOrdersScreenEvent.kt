/*
 * Screen events for the orders list; StartActivity wraps an Intent.
 */
package cz.o2.active.clean.presentation.account.orders.compose.event

import android.content.Intent

sealed interface MyOrdersScreenEvent {

    data class StartActivity(val intent: Intent) : MyOrdersScreenEvent
}
