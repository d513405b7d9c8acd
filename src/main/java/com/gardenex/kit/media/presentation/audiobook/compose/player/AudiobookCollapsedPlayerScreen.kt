/*
 * Draws the collapsed audiobook player as one fixed-height row: an optional square cover, a media
 * info panel that takes the leftover width, compact playback controls and a faded close button.
 * The row and the close button both report through the single onAction callback, as ScreenClick
 * and CloseButtonClick, so the caller decides what each means. Playback buttons bypass onAction:
 * they are wired inside AudiobookPlayerControls through the media controller provider and the
 * optional listener. All display data comes from the state object, and the function holds no state
 * of its own.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player

import com.gardenex.kit.media.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.component.control.AudiobookPlayerControls
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.provider.MinimumTouchTargetEnforcementProvider
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookCollapsedPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.CoverImage
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.AudiobookPlayerMediaInfo
import com.gardenex.kit.media.presentation.audiobook.compose.player.state.AudiobookCollapsedPlayerScreenUiState

/**
 * Lays out the children left to right, each centered vertically. Because the info panel has weight
 * 1f, Compose measures the unweighted cover, controls and close button first and gives the panel
 * whatever width is left. With marquee off and ellipsis overflow, long titles are cut with an
 * ellipsis instead of scrolling. A null coverUri drops the cover entirely, so the info panel
 * starts at the row's left edge and gains that width. The close icon keeps the onBackground color
 * with its alpha set to 0.3.
 */
@Composable
internal fun AudiobookCollapsedPlayerScreen(
    state: AudiobookCollapsedPlayerScreenUiState,
    onAction: (AudiobookCollapsedPlayerScreenAction) -> Unit,
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    modifier: Modifier = Modifier,
    listener: AudiobookControlButtonOnClickListener? = null,
) {
    // Collapsed player container view
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.audiobook_collapsed_player_container_height))
            .clickable { onAction(AudiobookCollapsedPlayerScreenAction.ScreenClick) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Thumbnail cover image
        if (state.coverUri != null) {
            // Drawn only when a cover URI exists. Applying aspectRatio after fillMaxHeight gives a
            // square as tall as the fixed-height row, for example a 64dp row gives a 64dp cover.
            CoverImage(
                image = state.coverUri,
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .padding(8.dp),
            )
        }

        // Audiobook information ("media info") panel
        AudiobookPlayerMediaInfo(
            state = state.mediaInfoState,
            modifier = Modifier.weight(1f),
            marquee = false,
            overflow = TextOverflow.Ellipsis,
            titleStyle = ExtendedMaterialTheme.typography.h6,
            subtitleStyle = ExtendedMaterialTheme.typography.body2,
        )

        // Audiobook playback controls panel
        AudiobookPlayerControls(
            mediaControllerProvider = mediaControllerProvider,
            modifier = Modifier.fillMaxHeight(),
            compactMode = true,
            buttonOnClickListener = listener,
        )

        // Collapsed player close button
        MinimumTouchTargetEnforcementProvider(false) {
            // Touch-target enforcement is passed as false here, so the button's bounds come from
            // fillMaxHeight and this padding within the fixed row height.
            iconButton(
                onClick = { onAction(AudiobookCollapsedPlayerScreenAction.CloseButtonClick) },
                icon = ImageDesc.fromResource(R.drawable.ic_close),
                contentColor = ExtendedMaterialTheme.colors.onBackground.copy(
                    alpha = 0.3f,
                ),
                label = StringDesc.ofResource(R.string.close),
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 6.dp, end = 12.dp),
            )
        }
    }
}
