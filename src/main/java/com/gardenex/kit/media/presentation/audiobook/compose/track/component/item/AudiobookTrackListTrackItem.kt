/*
 * Draws one row of an audiobook track list, laid out left to right in a Row: a leading cell, a
 * one-line title, the duration and a trailing action chosen from the track's download state.
 * TrackLeadingContent fills the leading cell, and DownloadStateContent fills the trailing one
 * through ActionIconButton or DownloadActionProgress. The three callbacks are only passed through,
 * and the download state at composition decides which one a tap reaches.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.DownloadActionProgress
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

/**
 * The caller's modifier is applied first, outside the full-width and minimum-height settings added
 * below. Every callback defaults to a no-op, so a row built without them ignores taps.
 */
@Composable
internal fun AudiobookTrackListTrackItem(
    state: AudiobookTrackListItemUiState.Track,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onDownloadClick: () -> Unit = {},
    onCancelClick: () -> Unit = {}
) {
    // The minimum height comes from a dimension resource, and taller content can still make the
    // row grow.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = dimensionResource(2131166109)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TrackLeadingContent(state)
        // weight(1f) gives the title whatever width the other three cells leave, and one line with
        // an ellipsis keeps a long title from pushing them out. A highlighted title is bold;
        // otherwise the style's weight applies.
        state.title.let {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = ExtendedMaterialTheme.spacing.small),
                text = it.text.resolveComposable(),
                fontWeight = if (it.highlighted) FontWeight.Bold else null,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ExtendedMaterialTheme.typography.body1
            )
        }
        // The duration uses body1 at 70% alpha, the same dimmed style as the track number in
        // TrackLeadingContent.
        Text(
            modifier = Modifier.padding(
                vertical = ExtendedMaterialTheme.spacing.large,
                horizontal = ExtendedMaterialTheme.spacing.extraSmall
            ),
            text = state.duration.resolveComposable(),
            textAlign = TextAlign.Center,
            style = ExtendedMaterialTheme.typography.body1.copy(
                color = ExtendedMaterialTheme.typography.body1.color.copy(alpha = 0.7f),
            ),
        )
        DownloadStateContent(state, onClick, onDownloadClick, onCancelClick)
    }
}

@Composable
private fun DownloadStateContent(
    track: AudiobookTrackListItemUiState.Track,
    onClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Binding downloadState to a local lets the Downloading branch read progress after its type
    // check, while the other two cases are matched by equality.
    when (val state = track.downloadState) {
        // A downloaded track's icon calls the general onClick rather than a download callback.
        AudiobookTrackListItemUiState.Track.DownloadState.Downloaded -> ActionIconButton(
            onClick,
            ImageDesc.fromResource(2131231141)
        )
        AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded -> ActionIconButton(
            onDownloadClick,
            ImageDesc.fromResource(2131231153)
        )
        is AudiobookTrackListItemUiState.Track.DownloadState.Downloading -> DownloadActionProgress(
            state.progress,
            onClick = onCancelClick
        )
    }
}

/**
 * Gives each action icon the same 48 dp minimum width and horizontal padding as the leading cell,
 * so both ends of the row reserve matching minimum space.
 */
@Composable
private fun ActionIconButton(
    onClick: () -> Unit,
    desc: ImageDesc
) {
    iconButton(
        icon = desc,
        onClick = onClick,
        modifier = Modifier
            .widthIn(min = 48.dp)
            .padding(horizontal = ExtendedMaterialTheme.spacing.extraSmall),
        contentColor = ExtendedMaterialTheme.colors.onBackground
    )
}

@Composable
internal fun TrackLeadingContent(track: AudiobookTrackListItemUiState.Track) {
    val modifier = Modifier
        .widthIn(min = 48.dp)
        .padding(horizontal = ExtendedMaterialTheme.spacing.extraSmall)
    val icon = track.playbackIcon
    // A non-null playbackIcon takes the number's place. The icon has a null content description,
    // so it carries no accessibility label of its own.
    if (icon != null) {
        Icon(
            modifier = modifier,
            painter = icon.resolvePainter(),
            contentDescription = null,
            tint = ExtendedMaterialTheme.colors.onBackground,
        )
    } else {
        Text(
            modifier = modifier,
            text = track.number.resolveComposable(),
            textAlign = TextAlign.Center,
            style = ExtendedMaterialTheme.typography.body1.copy(
                color = ExtendedMaterialTheme.typography.body1.color.copy(alpha = 0.7f),
            )
        )
    }
}
