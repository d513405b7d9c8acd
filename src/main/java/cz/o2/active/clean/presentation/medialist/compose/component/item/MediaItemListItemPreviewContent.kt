package cz.o2.active.clean.presentation.medialist.compose.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

@PreviewRepresentation
@Composable
private fun MediaItemListItemPreview() {
    // The width is capped at 160dp so fillMaxWidth children get a finite bound. A null
    // requestBuilder means no thumbnail request is made.
    MediaItemListItem(
        MediaItemUiStateSet.ForPreview.noMarker,
        null,
        Modifier
            .background(ExtendedMaterialTheme.colors.background, RectangleShape)
            .sizeIn(maxWidth = 160.dp),
    )
}
