/*
 * Previews the paging footer in its error state: inside ExtendedTheme it builds combined load
 * states from one Error and hands them to LoadStateIndicator with a retry callback that does
 * nothing.
 */
package cz.o2.active.clean.presentation.common.compose.component.paging

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.LoadState

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

import cz.o2.active.clean.presentation.common.compose.component.paging.preview.PagingPreviewUtils

@Preview
@Composable
fun ErrorStatePreview() {
    ExtendedTheme {
        val modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape
        )
        // The footer reads only the append state, so the message and retry button show only if the
        // helper places this error there.
        val loadStates = PagingPreviewUtils.createCombinedLoadStates(
            LoadState.Error(Throwable("Load error!"))
        )
        LoadStateIndicator(
            loadState = loadStates,
            onRetry = {},
            modifier = modifier
        )
    }
}
