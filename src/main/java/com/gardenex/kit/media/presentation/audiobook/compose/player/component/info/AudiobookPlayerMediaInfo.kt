package com.gardenex.kit.media.presentation.audiobook.compose.player.component.info

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgressIndicator
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.R
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState

/**
 * An UI component of the Audiobook player that shows the media (audiobook) information and its title and subtitle.
 *
 * @param state An UI state that represents media information state.
 * @param modifier A modifier of the media info component.
 * @param bottomPadding Bottom padding below the title.
 * @param marquee Whether the media subtitle should marquee horizontally.
 * @param overflow Title and subtitle overflow.
 * @param titleStyle Title text style.
 * @param subtitleStyle Subtitle text style.
 */
@Composable
public fun AudiobookPlayerMediaInfo(
    state: AudiobookPlayerMediaInfoUiState,
    modifier: Modifier,
    bottomPadding: Dp = 0.dp,
    marquee: Boolean = true,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    titleStyle: TextStyle = ExtendedMaterialTheme.typography.h6,
    subtitleStyle: TextStyle = ExtendedMaterialTheme.typography.subtitle1
) {
    // The title always renders and never marquees; only the subtitle does. bottomPadding sits on
    // the title alone, so the gap above the subtitle is the same whether the subtitle or the
    // loading row is shown.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            text = state.title.resolveComposable(),
            modifier = Modifier.padding(bottom = bottomPadding),
            overflow = overflow,
            maxLines = 1,
            style = titleStyle
        )

        // Subtitle
        if (state.isLoading) {
            // While loading, this row replaces the subtitle entirely, so state.subtitle is ignored
            // even when set (as in the loading preview). The loading text takes subtitleStyle but
            // neither overflow nor marquee, so a long translation is clipped on one line. The 16dp
            // indicator and 8dp gap keep it roughly in line with a single subtitle line.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Progress
                IndeterminateCircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(16.dp)
                )

                // Subtitle loading
                Text(
                    text = StringDesc.ofResource(R.string.audiobook_player_media_info_loading).resolveComposable(),
                    maxLines = 1,
                    style = subtitleStyle
                )
            }
        } else {
            // Subtitle
            Text(
                text = state.subtitle.resolveComposable(),
                modifier = if (marquee) Modifier.basicMarquee() else Modifier,
                overflow = overflow,
                maxLines = 1,
                style = subtitleStyle
            )
        }
    }
}
