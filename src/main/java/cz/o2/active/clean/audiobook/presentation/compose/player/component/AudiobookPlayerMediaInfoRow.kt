/*
 * Lays out the player's media info and a cast button side by side in one row, with both centred
 * vertically. The info block takes all width the button leaves, and cast setup is handed to the
 * caller's action handler, so the screen decides what setup does.
 */
package cz.o2.active.clean.audiobook.presentation.compose.player.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.gardenex.audiobooks.player.presentation.component.button.CastButton
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.AudiobookPlayerMediaInfo
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState

/**
 * Media info row in player.
 */
@Composable
fun MediaInfoRow(
    state: AudiobookPlayerMediaInfoUiState,
    onAction: (action: AudiobookPlayerScreenAction) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = ExtendedMaterialTheme.typography.body1
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the info fill the leftover width, keeping the cast button at the row's
        // end; the unnamed 4.dp binds to the third parameter.
        AudiobookPlayerMediaInfo(
            state,
            Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            4.dp,
            titleStyle = textStyle,
        )
        // Whatever CastButton passes to its setup callback is wrapped unchanged in
        // SetUpCastButton.
        CastButton(
            setUpCastButton = { onAction(AudiobookPlayerScreenAction.SetUpCastButton(it)) },
            modifier = Modifier.padding(end = 8.dp)
        )
    }
}
