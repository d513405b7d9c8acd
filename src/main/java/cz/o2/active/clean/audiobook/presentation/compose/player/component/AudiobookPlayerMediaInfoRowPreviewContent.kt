/*
 * Shows MediaInfoRow in the IDE preview with fixed title and subtitle texts and isLoading set to
 * false, so the row appears in its loaded state. onAction is an empty lambda because the preview
 * has nothing to receive clicks.
 */
package cz.o2.active.clean.audiobook.presentation.compose.player.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState

@Preview
@Composable
private fun AudiobookPlayerMediaInfoRowPreviewContent() {
    ExtendedTheme {
        // A rectangle in the theme background colour is drawn behind the row, so its texts are
        // seen against that colour in the preview.
        MediaInfoRow(
            state = AudiobookPlayerMediaInfoUiState(
                title = StringDesc.ofText("Tryptich"),
                subtitle = StringDesc.ofText("Kapitola 1"),
                isLoading = false
            ),
            onAction = { },
            modifier = Modifier
                .background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape)
        )
    }
}
