/*
 * Connects MyOrdersScreenViewModel, obtained from Hilt, to MyOrdersScreen. It passes through the
 * collected state, refresh signals, paged items and the action handler. It then turns each
 * StartActivity event into a startActivity call on the current composition's context.
 */
package cz.o2.active.clean.presentation.account.orders.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gardenex.kit.common.presentation.component.effect.SingleEventEffect
import cz.o2.active.clean.presentation.account.orders.compose.event.MyOrdersScreenEvent
import cz.o2.active.clean.presentation.account.orders.viewmodel.screen.MyOrdersScreenViewModel

@Composable
internal fun MyOrdersScreenContainer(
    model: MyOrdersScreenViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // is not gathered in the background.
    val screenState = model.screenState.collectAsStateWithLifecycle().value

    MyOrdersScreen(
        refreshFlow = model.refreshSignals,
        state = screenState,
        itemsPagingDataUiState = model.pagingItems,
        onAction = model::onAction
    )

    val context = LocalContext.current
    SingleEventEffect(model.eventFlow, null) { event ->
        when (event) {
            is MyOrdersScreenEvent.StartActivity -> context.startActivity(event.intent)
        }
    }
}
