/*
 * Lays out the about screen as a full-size, horizontally centred lazy column whose edge padding
 * and item gaps both come from the theme's medium spacing. It holds no state of its own: the UI
 * state and the action callback pass straight through to AboutLazyListContent, which supplies the
 * rows.
 */
package cz.o2.active.clean.presentation.about.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.clean.R
import cz.o2.active.clean.presentation.about.compose.action.AboutScreenAction
import cz.o2.active.clean.presentation.about.compose.component.AboutItem
import cz.o2.active.clean.presentation.about.compose.state.AboutScreenUiState

@Composable
internal fun AboutScreen(
    state: AboutScreenUiState,
    onAction: (AboutScreenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Using the same medium spacing for contentPadding and spacedBy makes the gap at the list
    // edges equal to the gap between items.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(ExtendedMaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(ExtendedMaterialTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // AboutLazyListContent returns a builder that takes a LazyListScope; invoking it with this
        // column's scope adds its items here.
        AboutLazyListContent(onAction = onAction, state = state).invoke(this)
    }
}
