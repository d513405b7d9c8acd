/*
 * Turns the user's stored payment method, payment blocking type and mobile operator into the
 * payment method screen state, and sends taps on eligible items to the remote repository. combine
 * reruns the mapping whenever any of the three flows emits, building one item per
 * UserPaymentMethod entry plus an optional warning. The result is held as a StateFlow in
 * viewModelScope, starting from a default PaymentMethodScreenUiState() until all three flows have
 * emitted.
 */
package cz.o2.active.clean.presentation.account.payment.viewmodel.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.gardenex.kit.common.extension.stateInWhileSubscribed

import cz.o2.active.clean.domain.repository.user.UserRemoteRepository
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.clean.presentation.account.payment.compose.action.PaymentMethodScreenAction
import cz.o2.active.clean.presentation.account.payment.compose.state.PaymentMethodItemUiState
import cz.o2.active.clean.presentation.account.payment.compose.state.PaymentMethodScreenUiState
import cz.o2.active.clean.presentation.account.payment.compose.state.PaymentMethodWarningMessageUiState
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItemUiState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

@HiltViewModel
class PaymentMethodScreenViewModel @Inject constructor(
    repository: UserRepository,
    private val userRemoteRepository: UserRemoteRepository
) : ViewModel() {

    val uiState: StateFlow<PaymentMethodScreenUiState> = combine(
        repository.observePaymentMethod(),
        repository.observePaymentBlockingType(),
        repository.observeMobileNetworkOperator()
    ) { paymentMethod, paymentBlockingType, mobileOperator ->

        val items = UserPaymentMethod.entries.map { method ->

            PaymentMethodItemUiState(
                method = method,
                selectableState = when (method) {
                    // Only available to O2 customers without any payment blocking
                    UserPaymentMethod.CARRIER -> when {
                        // Disabled is checked before Selected, so a carrier method that is current
                        // but blocked still shows Disabled; for example, operator O2 with SOFT
                        // blocking gives Disabled.
                        mobileOperator != UserMobileNetworkOperator.O2 || paymentBlockingType != null ->
                            SelectableWideMenuItemUiState.Disabled
                        paymentMethod == method ->
                            SelectableWideMenuItemUiState.Selected
                        else ->
                            SelectableWideMenuItemUiState.Enabled
                    }

                    // Only HARD blocking disables the card, so with SOFT blocking the card stays
                    // Enabled or Selected while the carrier item is Disabled.
                    UserPaymentMethod.CARD -> when {
                        paymentBlockingType == UserPaymentBlockingType.HARD ->
                            SelectableWideMenuItemUiState.Disabled
                        paymentMethod == method ->
                            SelectableWideMenuItemUiState.Selected
                        else ->
                            SelectableWideMenuItemUiState.Enabled
                    }
                }
            )
        }

        PaymentMethodScreenUiState(
            items = items,
            warningMessageUiState = paymentBlockingType?.let {
                // A null blocking type yields no warning; otherwise each blocking type picks its
                // own message.
                when (it) {
                    UserPaymentBlockingType.SOFT -> PaymentMethodWarningMessageUiState.O2PaymentBlocked
                    UserPaymentBlockingType.HARD -> PaymentMethodWarningMessageUiState.AllPaymentsBlocked
                }
            }
        )
    }.stateInWhileSubscribed(viewModelScope, PaymentMethodScreenUiState())

    /**
     * A tap on an available method sends it to the server as the user's payment method.
     */
    fun onAction(action: PaymentMethodScreenAction) {
        when (action) {
            is PaymentMethodScreenAction.PaymentMethodItemClick -> {
                // Selected and Disabled items are ignored, so tapping the current method sends
                // nothing; the check uses the state carried by the tapped item, not the latest
                // uiState.
                if (action.item.selectableState == SelectableWideMenuItemUiState.Enabled) {
                    // Nothing local is updated here; uiState changes only through the three
                    // observed repository flows.
                    userRemoteRepository.updatePaymentMethod(action.item.method)
                }
            }
        }
    }
}
