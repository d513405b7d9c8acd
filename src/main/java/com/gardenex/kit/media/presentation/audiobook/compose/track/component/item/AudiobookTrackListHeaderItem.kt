package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.gardenex.kit.common.presentation.component.button.ButtonDefaults
import com.gardenex.kit.common.presentation.component.button.Button
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.R
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.AudiobookDiscTitleText
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

/**
 * Disc list header item which contains disc title and the "Download all" and "Delete all"
 * buttons, each shown depending on the header state.
 *
 * @param header The header data.
 * @param modifier The modifier to be applied to this component.
 * @param onDeleteAllClick Event emitted when "Delete all" button click is recognized.
 * @param onDownloadAllClick Event emitted when "Download all" button click is recognized.
 */
@Composable
internal fun AudiobookTrackListHeaderItem(
    header: AudiobookTrackListItemUiState.DiscHeader,
    modifier: Modifier = Modifier,
    onDeleteAllClick: () -> Unit = {},
    onDownloadAllClick: () -> Unit = {}
) {
    // Root parent.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = ExtendedMaterialTheme.spacing.large,
                top = ExtendedMaterialTheme.spacing.extraSmall,
                end = ExtendedMaterialTheme.spacing.small
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Disc title.
        AudiobookDiscTitleText(
            discTitle = header.title,
            modifier = Modifier.weight(1f, fill = true)
        )

        // Download all button.
        if (header.downloadAllVisible) {
            // Shown only when the header state allows it. If both flags are set, Download all
            // comes before Delete all, to the right of the title.
            HeaderButton(
                textDesc = StringDesc.ofResource(resId = R.string.action_download_all),
                onClick = onDownloadAllClick
            )
        }

        // Delete all button.
        if (header.deleteAllVisible) {
            // Destructive container colours set Delete all apart from Download all, which keeps
            // the default button colours.
            HeaderButton(
                textDesc = StringDesc.ofResource(resId = R.string.action_delete_all),
                onClick = onDeleteAllClick,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ExtendedMaterialTheme.colors.error,
                    contentColor = ExtendedMaterialTheme.colors.onError
                )
            )
        }
    }
}

/**
 * Header button.
 *
 * @param textDesc The header button text.
 * @param onClick Callback invoked when the button is clicked.
 * @param modifier The modifier to be applied to this component.
 * @param colors [ButtonColors] that will be used to resolve the container and content colors for
 * this button in different states. See [ButtonDefaults.buttonColors].
 */
@Composable
private fun HeaderButton(
    textDesc: StringDesc,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors()
) {
    // The title, weighted to fill, takes
    // whatever width is left. The small horizontal padding spaces two adjacent buttons apart.
    Button(
        description = textDesc,
        onClick = onClick,
        modifier = modifier.padding(horizontal = ExtendedMaterialTheme.spacing.extraSmall),
        colors = colors,
    )
}

// Header.
@Composable
private fun AudiobookTrackListDiscHeaderItemPreview(header: AudiobookTrackListItemUiState.DiscHeader) {
    // The preview wraps the item in MaterialTheme and paints the extended background colour behind
    // it.
    MaterialTheme {
        // Both click callbacks keep their empty defaults here. Which buttons appear depends only
        // on the flags in the given header.
        AudiobookTrackListHeaderItem(
            header = header,
            modifier = Modifier.background(ExtendedMaterialTheme.colors.background)
        )
    }
}
