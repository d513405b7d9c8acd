/*
 * Shows the success state's media items in a lazy grid with a fixed number of columns, and uses
 * Glide to preload each item's remote cover. A saveable int state keyed on itemsHashCode acts as a
 * reset token. When it is replaced, the row-height map starts empty and UpdateEffect scrolls the
 * grid back to the top. Each cell turns clicks and optional long clicks into actions for onAction.
 * Unless a hiding selection is active on a list with one item type, each cell grows to the tallest
 * height recorded for its row. Highlighted cells also get an indicator modifier that
 * MediaItemListItem applies.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.rememberGlidePreloadingData
import com.gardenex.kit.common.presentation.component.effect.UpdateEffect
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction
import com.gardenex.kit.common.presentation.component.resource.image.RemoteImageDesc
import cz.o2.active.clean.presentation.medialist.compose.component.item.MediaItemListItem
import cz.o2.active.clean.presentation.medialist.compose.component.list.modifier.drawTrackProgress
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemHidingSelectionUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.tools.SizeUtils

@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun MediaItemList(state: MediaItemListScreenUiState.Success,
                  onAction: (MediaItemListScreenAction) -> Unit,
                  modifier: Modifier)
{
    val context = LocalContext.current
    // Not keyed, so the column count is read once and stays fixed while this composable remains in
    // the composition.
    val columns = remember { GridCells.Fixed(SizeUtils.mediaItemColumnCount(context)) }

    val gridState = rememberLazyGridState()
    // Keyed on itemsHashCode, so a new item list creates a fresh state object, which restarts
    // the effect and row-height map below.
    val gridItemSpinningTrackPosition = rememberSaveable(state.itemsHashCode) { mutableIntStateOf(state.itemsHashCode) }
    // Heights are stored by item index, not id, so they must be dropped whenever the item list
    // changes, which keying on the token does.
    val rowHeights = remember(gridItemSpinningTrackPosition) { mutableStateMapOf<Int, Dp>() }

    // An item whose cover is not a RemoteImageDesc gives the request a null model.
    val preloadItems = rememberGlidePreloadingData(data = state.items,
                                                   preloadImageSize = MediaItemUiState.preloadImageSize) { item, requestBuilder ->
        requestBuilder.load((item.cover as? RemoteImageDesc)?.uri)
    }

    // Scroll back to the top whenever the key state is recreated
    UpdateEffect(gridItemSpinningTrackPosition) {
        // If the grid is already at the top, nothing scrolls.
        if (gridState.canScrollBackward)
        {
            gridState.animateScrollToItem(0)
        }
    }

    LazyVerticalGrid(columns = columns,
                     modifier = modifier,
                     state = gridState,
                     contentPadding = PaddingValues(all = 8.dp)) {
        val itemCount = state.items.size

        // Ids must be unique across items, because the lazy grid rejects duplicate keys; stable
        // ids also let animateItem follow moved items.
        this.items(count = itemCount,
                   key = { index -> state.items[index].id },
                   contentType = { index -> state.items[index].key }) { index ->
            val (uiState, imageRequestBuilder) = preloadItems[index]

            // A missing hiding selection counts as selectable; only the NotHideable case disables
            // clicks.
            val isSelectable =
                uiState.hidingSelection == null || uiState.hidingSelection !is MediaItemHidingSelectionUiState.NotHideable

            var itemModifier: Modifier = Modifier.fillMaxSize()
                .animateItem()
                .combinedClickable(enabled = isSelectable,
                                   onLongClick = if (uiState.isLongClickable) {
                                       { onAction(MediaItemListScreenAction.ItemLongClick(itemState = uiState)) }
                                   } else {
                                       // A null handler turns long-press handling off for this
                                       // item.
                                       null
                                   },
                                   onClick = { onAction(MediaItemListScreenAction.ItemClick(itemState = uiState)) })

            val density = LocalDensity.current
            // Equalizing is skipped only when both hold, for example when a hiding selection is
            // set and isItemTypeUniform is true; any other combination equalizes row heights.
            if (!(uiState.hidingSelection != null && state.isItemTypeUniform))
            {
                itemModifier = itemModifier
                    .onPlaced { coordinates ->
                        // Items of one row share the tallest measured height
                        val height = with(density) { coordinates.size.height.toDp() }
                        val visibleItems = gridState.layoutInfo.visibleItemsInfo
                        // If this index is not among the visible items, row is null, so no entry
                        // matches the filter and nothing is recorded.
                        val row = visibleItems.firstOrNull { it.index == index }?.row
                        visibleItems.filter { it.row == row }.forEach { info ->
                            val minHeight = rowHeights[info.index]
                            // Heights only grow until the map is reset. For example, cells
                            // measured at 120dp and 150dp in one row both end at 150dp, which
                            // defaultMinSize applies when they next recompose.
                            if (minHeight == null || minHeight < height)
                            {
                                rowHeights[info.index] = height
                            }
                        }
                    }
                    .defaultMinSize(minHeight = rowHeights[index] ?: Dp.Unspecified)
            }

            val context = LocalContext.current
            // Only highlighted items draw the highlight bar behind the cover.
            val indicatorModifier = if (uiState.isHighlighted)
            {
                Modifier
                    .drawBehind(drawTrackProgress(context))
                    .padding(top = 4.dp, end = 8.dp)
            } else
            {
                Modifier
            }

            // itemModifier sizes and handles input for the whole cell, while indicatorModifier
            // carries only the highlight drawing.
            MediaItemListItem(uiState, imageRequestBuilder, itemModifier, indicatorModifier)
        }
    }
}
