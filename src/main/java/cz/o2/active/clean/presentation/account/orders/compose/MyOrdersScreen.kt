/*
 * Shows a paged list of orders whose main body is picked from the paging refresh load state: a
 * full-screen spinner while loading, an error screen with retry on failure, and otherwise the list
 * or a no-results message. Each value emitted on refreshFlow restarts paging. A reminder-sending
 * dialog, driven by the caller's screen state, is drawn over that body. User choices go upward
 * through onAction; this function changes no state itself.
 */
package cz.o2.active.clean.presentation.account.orders.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.gardenex.kit.common.presentation.component.dialog.IndeterminateCircularProgressDialog
import com.gardenex.kit.common.presentation.component.dialog.InfoAlertDialog
import com.gardenex.kit.common.presentation.component.effect.SingleEventEffect
import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgressScreen
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.R
import cz.o2.active.clean.presentation.account.orders.compose.action.MyOrdersScreenAction
import cz.o2.active.clean.presentation.account.orders.compose.component.column.MyOrdersLazyPagingColumn
import cz.o2.active.clean.presentation.account.orders.compose.component.dialog.MyOrdersReminderConfirmationDialog
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersReminderSendingUiState
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersScreenUiState
import cz.o2.active.clean.presentation.common.compose.component.LoadingErrorScreen
import cz.o2.active.clean.presentation.common.compose.component.state.LoadingErrorScreenUiState
import cz.o2.active.clean.presentation.common.mapper.throwableToUiState
import kotlinx.coroutines.flow.Flow

@Composable
internal fun MyOrdersScreen(
    refreshFlow: Flow<Unit>,
    state: MyOrdersScreenUiState,
    itemsPagingDataUiState: Flow<PagingData<MyOrdersItemUiState>>,
    onAction: (MyOrdersScreenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The refresh effect, the load-state switch and the list all share this one paging instance,
    // so they see the same pages.
    val itemsLazyPagingDataUiState = itemsPagingDataUiState.collectAsLazyPagingItems()

    // Each emission calls refresh(), which reloads the data from the start and so moves the
    // refresh load state back to Loading.
    SingleEventEffect(
        sideEffectFlow = refreshFlow,
        collector = { itemsLazyPagingDataUiState.refresh() },
    )

    Box(modifier = modifier) {
        // Only the refresh state is checked, so loading or errors while appending more pages never
        // replace the list.
        when (val loadState = itemsLazyPagingDataUiState.loadState.refresh) {
            is LoadState.Loading -> {
                IndeterminateCircularProgressScreen()
            }

            is LoadState.Error -> {
                // retry() re-attempts only the failed load, unlike refresh(), which would discard
                // the loaded pages.
                LoadingErrorScreen(
                    state = loadState.error.throwableToUiState(),
                    modifier = Modifier
                        .fillMaxSize(),
                    onRetryClick = itemsLazyPagingDataUiState::retry,
                )
            }

            else -> {
                // This branch is reached once the refresh is not loading; an item count of 0 then
                // means the load finished empty, e.g. no orders, and no retry action is offered.
                if (itemsLazyPagingDataUiState.itemCount > 0) {
                    MyOrdersLazyPagingColumn(
                        onAction = onAction,
                        items = itemsLazyPagingDataUiState
                    )
                } else {
                    LoadingErrorScreen(
                        state = LoadingErrorScreenUiState.General.Plain(message = StringDesc.ofResource(R.string.common_plain_no_results)),
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
            }
        }

        // Box stacks its children, so this dialog draws above whichever body was chosen; a null
        // value shows no dialog.
        state.reminderSendingUiState?.let { reminderSendingUiState ->
            when (reminderSendingUiState) {
                MyOrdersReminderSendingUiState.Sending -> {
                    IndeterminateCircularProgressDialog()
                }

                is MyOrdersReminderSendingUiState.Confirmation -> {
                    MyOrdersReminderConfirmationDialog(
                        state = reminderSendingUiState,
                        onCancelClick = { onAction(MyOrdersScreenAction.ReminderConfirmationDialogCancelClick) },
                        onConfirmClick = { onAction(MyOrdersScreenAction.ReminderConfirmationDialogConfirmClick(reminderSendingUiState)) },
                    )
                }

                is MyOrdersReminderSendingUiState.Result -> {
                    // Confirming only emits the action; the dialog stays visible until the caller
                    // clears reminderSendingUiState.
                    InfoAlertDialog(
                        desc = reminderSendingUiState.message,
                        onConfirm = { onAction(MyOrdersScreenAction.ReminderSendingResultDialogConfirmClick) },
                    )
                }
            }
        }
    }
}
