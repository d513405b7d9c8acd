/*
 * Supplies Compose preview inputs for the orders screen, one PagingData per preview variant.
 */
package cz.o2.active.clean.presentation.account.orders.compose.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.paging.LoadState
import androidx.paging.PagingData
import cz.o2.active.clean.data.paging.model.PagingErrorThrowable
import cz.o2.active.clean.presentation.account.orders.compose.component.item.preview.MyOrdersItemUiStatePreviewProvider
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.clean.presentation.common.compose.component.paging.preview.PagingPreviewUtils

class MyOrdersScreenPagingDataPreviewProvider : PreviewParameterProvider<PagingData<MyOrdersItemUiState>> {

	/**
	 * Four variants in order: refresh loading, refresh failed with a network-unavailable error,
	 * empty with default load states, and a static list of the item preview provider's states.
	 */
	override val values: Sequence<PagingData<MyOrdersItemUiState>> = sequenceOf(
		PagingData.empty(PagingPreviewUtils.createRefreshLoadStates(LoadState.Loading)),
		PagingData.empty(PagingPreviewUtils.createRefreshLoadStates(LoadState.Error(PagingErrorThrowable.NetworkUnavailable))),
		PagingData.empty(),
		PagingData.from(MyOrdersItemUiStatePreviewProvider().uiStatePreviews.toList())
	)
}
