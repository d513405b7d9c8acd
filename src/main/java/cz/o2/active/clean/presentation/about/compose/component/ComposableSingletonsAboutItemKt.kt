/*
 * Provides a composable that renders a single AboutItem with all three text lines on the theme
 * background colour.
 */
package cz.o2.active.clean.presentation.about.compose.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.R

@Composable
internal fun AboutItemPreviewLambda() {
    // Sets valueDesc so that the optional caption branch in AboutItem is drawn, and paints the
    // theme background behind the whole row through the outer modifier.
    AboutItem(
        modifier = Modifier.background(shape = RectangleShape, color = ExtendedMaterialTheme.colors.background),
        image = ImageDesc.fromResource(R.drawable.ic_o2sport_transparent),
        title = StringDesc.ofResource(R.string.about_version_title),
        subtitle = StringDesc.ofResource(R.string.about_icon_desc),
        valueDesc = StringDesc.ofResource(R.string.o2_sport_version_about),
    )
}
