/*
 * Connects the payment screen to its view model, passing collected state down and routing actions
 * back.
 */
package cz.o2.active.clean.presentation.account.payment.compose

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.o2.active.clean.presentation.account.payment.viewmodel.screen.PaymentMethodScreenViewModel

@Composable
fun PaymentMethodScreenContainer(
   model: PaymentMethodScreenViewModel = hiltViewModel()
) {
    // By default, collection stops while the lifecycle is below STARTED.
    val state = model.uiState.collectAsStateWithLifecycle()
    PaymentMethodScreen(state = state.value, onAction = model::onAction)
}
