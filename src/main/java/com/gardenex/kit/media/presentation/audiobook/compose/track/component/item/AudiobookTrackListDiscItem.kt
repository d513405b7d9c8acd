/*
 * Renders one disc row of the audiobook track list, showing the disc's title vertically centred in
 * a full-width row padded on both sides by the theme's large spacing.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.R
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.AudiobookDiscTitleText
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

/**
 * Audiobook disc item which contains disc title.
 *
 * @param disc The disc data.
 * @param modifier The modifier to be applied to this component.
 */
@Composable
internal fun AudiobookTrackListDiscItem(
    disc: AudiobookTrackListItemUiState.Disc,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the sizing below is appended to it. Height is only
    // capped at audiobook_disc_height, not fixed, so a short title yields a shorter row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ExtendedMaterialTheme.spacing.large)
            .heightIn(max = dimensionResource(id = R.dimen.audiobook_disc_height)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title fills the row's whole width, so Arrangement.Start does not move it; its text
        // alignment is left to AudiobookDiscTitleText.
        AudiobookDiscTitleText(
            discTitle = disc.title,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
