package cz.o2.active.clean.presentation.account.orders.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.clean.presentation.account.orders.compose.action.MyOrdersScreenAction
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersScreenUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.paging.PagingData

/**
 * Renders the screen with no refresh events and no reminder dialog. The paging flow is cast
 * unchecked from a nullable MutableStateFlow whose only value is empty paging data.
 * The action lambda is remembered so recompositions keep the same instance.
 */
internal val MyOrdersScreenPreviewLambda: @Composable () -> Unit = {
    val modifier = Modifier
        .background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape,
        )
    val refreshFlow = emptyFlow<Unit>()

    val state = MyOrdersScreenUiState(
        reminderSendingUiState = null,
    )

    // The preview starts without any paging data
    @Suppress("UNCHECKED_CAST")
    val itemsPagingDataUiState = MutableStateFlow<PagingData<MyOrdersItemUiState>?>(
        value = PagingData.empty(),
    ) as Flow<PagingData<MyOrdersItemUiState>>

    val onAction = remember { { _: MyOrdersScreenAction -> } }

    MyOrdersScreen(
        refreshFlow = refreshFlow,
        state = state,
        itemsPagingDataUiState = itemsPagingDataUiState,
        onAction = onAction,
        modifier = modifier,
    )
}
