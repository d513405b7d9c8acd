/*
 * Drives the my-orders screen by exposing three streams: a paged, cached list of orders mapped to
 * UI state, a screen state derived from the gift reminder dialog state, and a shared flow of
 * one-shot events. All UI input arrives through onAction. Navigation actions build an Intent and
 * emit it as a StartActivity event for the UI to launch, since the view model does not start
 * activities itself. Reminder actions move reminderState from confirmation to sending to result,
 * or back to null when a dialog is dismissed. Because screenState only re-wraps reminderState,
 * assigning that field is the only way the dialog part of the screen changes.
 */
package cz.o2.active.clean.presentation.account.orders.viewmodel.screen

import android.content.Context
import android.content.Intent

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

import cz.o2.active.R
import cz.o2.active.clean.domain.repository.user.UserRemoteRepository
import cz.o2.active.clean.presentation.account.orders.compose.action.MyOrdersScreenAction
import cz.o2.active.clean.presentation.account.orders.compose.event.MyOrdersScreenEvent
import cz.o2.active.clean.presentation.account.orders.compose.mapper.mapToUiState
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersReminderSendingUiState
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersScreenUiState
import cz.o2.active.clean.presentation.account.orders.usecase.GetProductItemDetailIntentUseCase
import cz.o2.active.clean.presentation.common.viewmodel.DataLoadingScreenViewModel
import cz.o2.active.tools.DeepLinksHandler
import cz.o2.domobilu.activities.AudiobookDetailActivity
import cz.o2.domobilu.activities.BookDetailActivity
import cz.o2.domobilu.activities.MagazineDetailActivity
import cz.o2.domobilu.activities.RbtDetailActivity

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class MyOrdersScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    connectivityRepository: ConnectivityRepository,
    private val deepLinksHandler: DeepLinksHandler,
    private val userRemoteRepository: UserRemoteRepository,
    private val getProductItemDetailIntentUseCase: GetProductItemDetailIntentUseCase
) : DataLoadingScreenViewModel(connectivityRepository) {

    /** Gift reminder state **/
    private val reminderState = MutableStateFlow<MyOrdersReminderSendingUiState?>(null)

    /**
     * Created with default settings, so there is no replay and no extra buffer; an event emitted
     * while nothing collects is dropped rather than delivered later.
     */
    val eventFlow = MutableSharedFlow<MyOrdersScreenEvent>()

    /**
     * Each page item is mapped with the application context. cachedIn keeps the loaded pages in
     * viewModelScope, so a new collector, such as the UI after a configuration change, reuses them
     * instead of paging from the start.
     */
    val pagingItems: Flow<PagingData<MyOrdersItemUiState>> =
        userRemoteRepository.getOrders()
            .map { it.mapToUiState(context) }
            .cachedIn(viewModelScope)

    /**
     * The initial value carries a null reminder, matching reminderState's starting value, so no
     * dialog shows until an action sets one.
     */
    val screenState: StateFlow<MyOrdersScreenUiState> = reminderState
        .map { MyOrdersScreenUiState(it) }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = MyOrdersScreenUiState(null)
        )

    fun onAction(action: MyOrdersScreenAction) {
        // Each branch either emits a navigation event or updates reminderState; none returns a
        // value.
        when (action) {
            is MyOrdersScreenAction.CardButtonClick -> {
                // The resolver's result is nullable; when the payment status link resolves to no
                // intent, the click does nothing.
                val intent = deepLinksHandler.resolveDeepLinkIntent(
                    context,
                    action.itemState.paymentStatusUri,
                    null
                )

                intent?.let { launchActivity(intent) }
            }
            is MyOrdersScreenAction.ItemProductClick -> {
                val productState = action.itemProductState
                val productId = productState.id
                // Throws IllegalArgumentException for a product without an id, and smart-casts
                // productId to non-null for the createIntent calls below.
                require(productId != null)

                // The when covers every product type. Only Rbt, Book, Magazine and Audiobook lead
                // to a detail screen; Other throws IllegalStateException out of onAction.
                val intent =
                    when (productState.type) {
                        MyOrdersItemUiState.Product.Type.Rbt -> {
                            RbtDetailActivity.createIntent(getProductItemDetailIntentUseCase.context, productId)
                        }
                        MyOrdersItemUiState.Product.Type.Book -> {
                            BookDetailActivity.createIntent(getProductItemDetailIntentUseCase.context, productId)
                        }
                        MyOrdersItemUiState.Product.Type.Magazine -> {
                            MagazineDetailActivity.createIntent(getProductItemDetailIntentUseCase.context, productId)
                        }
                        MyOrdersItemUiState.Product.Type.Audiobook -> {
                            AudiobookDetailActivity.createIntent(getProductItemDetailIntentUseCase.context, productId)
                        }
                        MyOrdersItemUiState.Product.Type.Other -> {
                            error("")
                        }
                    }

                launchActivity(intent)
            }
            // Dismissing either dialog clears the reminder state, which removes the dialog from
            // screenState.
            MyOrdersScreenAction.ReminderConfirmationDialogCancelClick -> {
                reminderState.value = null
            }
            MyOrdersScreenAction.ReminderSendingResultDialogConfirmClick -> {
                reminderState.value = null
            }
            is MyOrdersScreenAction.GiftReminderButtonClick -> {
                // The recipient's fields are copied into a Confirmation state, which shows the
                // confirmation dialog. Its confirm action later hands this state back, and its id
                // is sent in the request.
                val recipientState = action.recipientState
                reminderState.value =
                    MyOrdersReminderSendingUiState.Confirmation(
                        id = recipientState.id,
                        msisdn = recipientState.msisdn,
                        signature = recipientState.signature,
                        dedication = recipientState.dedication
                    )
            }
            is MyOrdersScreenAction.ReminderConfirmationDialogConfirmClick -> {
                // The request runs in viewModelScope, so it is cancelled if the view model is
                // cleared before verifyCode returns.
                viewModelScope.launch {
                    val confirmationState = action.state

                    // Sending is set first so the UI can show progress while verifyCode runs; the
                    // next assignment replaces it with the outcome.
                    reminderState.value = MyOrdersReminderSendingUiState.Sending
                    reminderState.value = when (val result = userRemoteRepository.verifyCode(id = confirmationState.id)) {
                        is Result.Success -> {
                            MyOrdersReminderSendingUiState.Result.Success
                        }
                        is Result.Error -> {
                            // An underlying network error that has text shows that text. An
                            // underlying error with null text, or any other error type, falls back
                            // to the generic network error string.
                            val text = when (val type = result.type) {
                                is ErrorType.Network.Underlying<*> -> {
                                    type.text?.let { StringDesc.ofText(it) } ?: StringDesc.ofResource(R.string.component_error_network_underlying)
                                }
                                else -> {
                                    StringDesc.ofResource(R.string.component_error_network_underlying)
                                }
                            }
                            MyOrdersReminderSendingUiState.Result(message = text)
                        }
                    }
                }
            }
        }
    }

    /** Launch activity **/
    private fun launchActivity(intent: Intent) {
        // emit is a suspending call, so it runs in its own coroutine, letting onAction stay
        // non-suspending.
        viewModelScope.launch {
            eventFlow.emit(MyOrdersScreenEvent.StartActivity(intent))
        }
    }

}
