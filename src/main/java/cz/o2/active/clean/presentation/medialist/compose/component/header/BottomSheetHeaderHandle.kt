/*
 * Draws the drag handle at the top of a bottom sheet: a full-width strip with a centred pill in
 * the theme's outline colour.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/** Composes the hierarchy of UI elements which represents handle for the bottom sheet. */
@Composable
fun BottomSheetHeaderHandle(
    modifier: Modifier = Modifier,
) {
    // 16dp vertical padding around the 20dp inner box makes the whole handle 52dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Padding comes before the size modifiers, so the pill is 36 by 4dp; the 2dp radius is
        // half its height, which gives round ends, and the clip shapes the rectangular background
        // drawn after it.
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .width(width = 36.dp)
                .height(height = 4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(color = ExtendedMaterialTheme.colors.outline, shape = RectangleShape),
        )
    }
}
