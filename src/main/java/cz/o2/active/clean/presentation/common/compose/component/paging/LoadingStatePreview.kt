/*
 * Previews the paging footer while the next page loads: inside ExtendedTheme it builds combined
 * load states from LoadState.Loading and passes them to LoadStateIndicator with a retry callback
 * that does nothing.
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
fun LoadingStatePreview() {
    ExtendedTheme {
        // Paints the theme background behind the footer, so the spinner is shown against the app's
        // colors.
        val modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape
        )
        val loadStates = PagingPreviewUtils.createCombinedLoadStates(LoadState.Loading)
        LoadStateIndicator(
            loadState = loadStates,
            onRetry = {},
            modifier = modifier
        )
    }
}
