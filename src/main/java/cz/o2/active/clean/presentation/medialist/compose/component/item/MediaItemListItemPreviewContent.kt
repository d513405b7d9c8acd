/*
 * Previews MediaItemListItem with the first sample state from
 * MediaItemListItemUiStatePreviewProvider, inside ExtendedTheme so the ExtendedMaterialTheme
 * typography and colors the item reads are provided.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import cz.o2.active.clean.presentation.medialist.compose.component.item.preview.MediaItemListItemUiStatePreviewProvider

@Preview
@Composable
private fun MediaItemListItemPreview() {
    ExtendedTheme {
        // requestBuilder is null, so no thumbnail request is attached; the width is capped at
        // 160dp and the theme background is painted behind the tile.
        MediaItemListItem(
            MediaItemListItemUiStatePreviewProvider().values.first(),
            null,
            Modifier
                .background(ExtendedMaterialTheme.colors.background, RectangleShape)
                .sizeIn(maxWidth = 160.dp),
        )
    }
}
