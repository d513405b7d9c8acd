/*
 * Previews the bottom sheet handle inside the app theme for the IDE.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.header

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

@Preview
@Composable
internal fun BottomSheetHeaderHandlePreview(
) {
    ExtendedTheme {
        // The surface-coloured background passed in fills the handle's strip, so the
        // outline-coloured pill stands out against it.
        BottomSheetHeaderHandle(modifier = Modifier.background(color = ExtendedMaterialTheme.colors.surface, shape = RectangleShape))
    }
}
