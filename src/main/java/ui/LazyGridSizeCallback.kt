/*
 * Holds two function objects. LazyGridSizeCallback runs with layout coordinates and keeps a row
 * height per item index in a snapshot map, where each stored value only ever grows.
 * ClubScreenDataRequest fills a Uri.Builder with screen parameters and then common parameters.
 */
package ui

import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import cz.o2.active.api.AdobeApi

// Stores the largest height among the visible items in the same row as the item at [index].
class LazyGridSizeCallback(
    val gridState: LazyGridState,
    val density: Density,
    val index: Int,
    val map: SnapshotStateMap<Int, Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val currentItem = gridState.layoutInfo.visibleItemsInfo.find {
            it.index == index
        }
        // If the item is not among the visible items, its row is null, the filter matches nothing
        // and the map is left unchanged.
        val currentRow = currentItem?.row
        gridState.layoutInfo.visibleItemsInfo.filter {
            it.row != -1 && currentRow != null && it.row == currentRow
        }.maxOfOrNull {
            it.size.height
        }?.let {
            with(density) {
                // The density converts pixels to dp. For example, a tallest item of 300 px at
                // density 2 gives 150 dp, which is stored only if it exceeds the earlier value.
                val size = it.toDp().value
                val prevSize = map[index]
                if (prevSize == null || prevSize.value.compareTo(size) < 0) {
                    map[index] = Dp(size)
                }
            }
        }
    }

}

class ClubScreenDataRequest(
    val api: AdobeApi,
    val screenName: String,
    val screenDetail: String,
    val position: Int
) : (Uri.Builder) -> Unit {
    override fun invoke(builder: Uri.Builder) {
        api.appendScreenParams(builder, "Klub", screenName, screenDetail, position)
        api.appendCommonParams(builder)
    }
}
